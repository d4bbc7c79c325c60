package lib.app.core.ui.login;

import android.view.View;

import com.altavex.qiche.ui.login.InputVerifyActivity;

/**
 * "重发验证码": sends the code again, only while the button is enabled (not during the countdown).
 */
public class ResendClickListener implements View.OnClickListener {
  private final InputVerifyActivity activity;

  public ResendClickListener(InputVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (v.isEnabled()) {
      activity.requestVerifyCode(activity.phone, activity.countryCode);
    }
  }
}
