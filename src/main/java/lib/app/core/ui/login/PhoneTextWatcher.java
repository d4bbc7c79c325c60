/*
 * Only afterTextChanged acts. It shows the activity's phone clear button when the field holds at
 * least one character and sets it to GONE when the field is empty.
 */
package lib.app.core.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.altavex.qiche.ui.login.LoginByVerifyCodeActivity;

/**
 * Shows the phone field's clear button while the field has text.
 */
public class PhoneTextWatcher implements TextWatcher {
  private final LoginByVerifyCodeActivity activity;

  public PhoneTextWatcher(LoginByVerifyCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Focus is not checked here. PhoneFocusChangeListener adds the focus condition, but only when
    // the focus changes.
    activity.phoneClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
  }
}
