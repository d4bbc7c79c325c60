/*
 * Reads the trimmed phone and then checks the clause flag, stopping at the first missing item with
 * a toast. When both pass, it starts InputVerifyActivity with the phone, the country code and
 * fixed type flags, packed in one bundle under ALARM_MESSAGE_BUNDLE.
 */
package lib.app.core.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altavex.qiche.ui.login.InputVerifyActivity;
import com.altavex.qiche.ui.login.LoginByVerifyCodeActivity;

import lib.framework.architecture.ToastUtil;

/**
 * "获取验证码": with a phone and the clause accepted, opens the screen that sends and takes the code;
 * otherwise says what is missing.
 */
public class GetVerifyCodeClickListener implements View.OnClickListener {
  private final LoginByVerifyCodeActivity activity;

  public GetVerifyCodeClickListener(LoginByVerifyCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Trimmed first, so a phone of only spaces counts as empty. The number's format is not checked
    // here.
    String phone = activity.phoneInput.getText().toString().trim();
    if (phone.isEmpty()) {
      ToastUtil.showToast(activity, "请输入手机号", 0);
      return;
    }
    // The phone is checked first, so an empty phone with the clause unaccepted shows only the
    // phone message.
    if (!activity.clauseAccepted) {
      ToastUtil.showToast(activity, "请先阅读并同意《用户协议》和《隐私政策》", 0);
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("INPUT_PHONE", phone);
    bundle.putString("INPUT_COUNTRYCODE", activity.countryCodeText.getText().toString());
    bundle.putInt("VERIFY_TYPE", 0);
    bundle.putBoolean("USER_MOBILE", true);
    // The country code is taken as the label's text, as shown, with no check.
    activity.startActivity(new Intent(activity, InputVerifyActivity.class).putExtra("ALARM_MESSAGE_BUNDLE", bundle));
  }
}
