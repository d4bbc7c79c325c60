/*
 * Sets the activity's phone field to empty text, which fires that field's text watchers like any
 * other edit.
 */
package lib.app.core.ui.login;

import android.view.View;

import com.altavex.qiche.ui.login.LoginByVerifyCodeActivity;

/**
 * Clears the phone field.
 */
public class PhoneClearClickListener implements View.OnClickListener {
  private final LoginByVerifyCodeActivity activity;

  public PhoneClearClickListener(LoginByVerifyCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.phoneInput.setText("");
  }
}
