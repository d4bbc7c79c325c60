package lib.app.core.ui.login;

import android.view.View;

import com.altavex.qiche.ui.login.LoginByVerifyCodeActivity;

/**
 * Shows the phone field's clear button while the field has the focus and text.
 */
public class PhoneFocusChangeListener implements View.OnFocusChangeListener {
  private final LoginByVerifyCodeActivity activity;

  public PhoneFocusChangeListener(LoginByVerifyCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    activity.phoneClearButton.setVisibility(hasFocus && activity.phoneInput.length() > 0 ? View.VISIBLE : View.GONE);
  }
}
