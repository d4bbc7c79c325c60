/*
 * Shows the verification-code entry screen for a phone number or email address and handles sending
 * and resending the code. `onCreate` reads the target, the country code, the verification type and
 * the phone/email mode from a nested bundle. It then wires the code widget, and sends a code at
 * once for types 0 and 2. `countdownHandler` drives the resend label from `countdownSeconds`. The
 * send call is kept on the shared `ApiRepository` so that `onDestroy` can cancel it together with
 * any pending verify call.
 */
package com.altavex.qiche.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.altavex.qiche.App;
import com.altavex.qiche.R;
import com.altavex.qiche.ui.ScreenHelper;
import com.altavex.qiche.ui.widget.VerCodeInputWidget;

import lib.app.core.data.api.ApiService;
import lib.app.core.data.repository.ApiRepository;
import lib.app.core.data.repository.ResultCallback;
import lib.app.core.domain.request.LoginViewModel;
import lib.app.core.ui.login.CodeCompleteListener;
import lib.app.core.ui.login.ResendClickListener;
import lib.app.core.ui.login.ShowKeyboardRunnable;
import lib.app.core.ui.login.VerifyRequest;
import lib.app.core.ui.login.VerifyResultCallback;
import app.arch.base.BaseApplication;
import common.util.AppLog;
import lib.framework.architecture.ui.page.AppContext;

import retrofit2.Call;

import java.util.Timer;
import java.util.TimerTask;

public class InputVerifyActivity extends AppContext {
  public TextView topHintText;
  public TextView resendButton;
  public VerCodeInputWidget codeInput;
  public LoginViewModel viewModel;

  /**
   * Seconds left before resending is allowed; each message handled by `countdownHandler` subtracts
   * one.
   */
  public int countdownSeconds = 0;
  public Timer countdownTimer;
  public TimerTask countdownTask;
  @SuppressLint("HandlerLeak")
  public Handler countdownHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      try {
        if (countdownSeconds > 0) {
          // The pre-decrement shows the new value: with 5 seconds left, the label reads "(4s)" and
          // 4 is stored.
          resendButton.setText("重发验证码(" + (--countdownSeconds) + "s)");
          if (resendButton != null)
            resendButton.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_gray));
        } else {
          resendButton.setText("重发验证码");
          // The button is re-enabled only when there is a phone or address to resend to.
          if (phone.length() > 0) {
            resendButton.setEnabled(true);
            if (resendButton != null)
              resendButton.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_black));
          }

          // The task and timer are cancelled and nulled once the count reaches zero. A cancelled
          // Timer cannot schedule again, so a later countdown needs new ones.
          if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
          }
          if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
          }
        }
      } catch (Exception e) {
        AppLog.error(e);
      }
    }
  };

  public boolean userMobile;

  public String phone = "";
  public String countryCode = "";
  public int verifyType = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_input_verify);
    try {
      Intent intent = getIntent();
      // All four values come from the nested bundle. Without it, `userMobile` stays false (email
      // wording), `phone` stays "", and `verifyType` stays 0, so a code is still requested.
      if (intent.hasExtra("ALARM_MESSAGE_BUNDLE")) {
        Bundle extras = intent.getBundleExtra("ALARM_MESSAGE_BUNDLE");
        phone = extras.getString("INPUT_PHONE");
        countryCode = extras.getString("INPUT_COUNTRYCODE");
        verifyType = extras.getInt("VERIFY_TYPE", 0);
        userMobile = extras.getBoolean("USER_MOBILE", true);
      }
    } catch (Exception e) {
      AppLog.error(e);
    }

    // Scoped to the application, so the same `LoginViewModel` instance is shared with other
    // screens that use this provider.
    viewModel = new ViewModelProvider((BaseApplication) getApplicationContext()).get(LoginViewModel.class);
    topHintText = findViewById(R.id.top_hint_text);
    // Phone mode shows the country code and number; email mode shows only `phone`, which then
    // holds the address.
    topHintText.setText(
        userMobile ? "验证码已发送至您的手机 " + countryCode + " " + phone : "验证码已发送至您的邮箱 " + phone);

    resendButton = findViewById(R.id.re_send);
    resendButton.setOnClickListener(new ResendClickListener(this));
    codeInput = findViewById(R.id.ver_code_input);
    // `requestLayout` makes the widget lay out again after `autoFocus` changes.
    codeInput.autoFocus = true;
    codeInput.requestLayout();
    codeInput.setOnCompleteListener(new CodeCompleteListener(this));

    // The keyboard is shown 100 ms after the code input is posted to, rather than right away.
    codeInput.postDelayed(new ShowKeyboardRunnable(this), 100);
    // Only types 0 and 2 send a code on opening; other types wait for the resend button.
    if (verifyType == 0 || verifyType == 2) {
      requestVerifyCode(phone, countryCode);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Each call is cancelled and its repository field cleared only if it is still active, so a
    // call that was already cancelled stays referenced.
    ApiRepository repository = ApiRepository.getInstance();
    Call verifyCall = repository.verifyCodeCall;
    if (verifyCall != null && !verifyCall.isCanceled()) {
      repository.verifyCodeCall.cancel();
      repository.verifyCodeCall = null;
    }
    Call sendCall = repository.sendCodeCall;
    if (sendCall != null && !sendCall.isCanceled()) {
      repository.sendCodeCall.cancel();
      repository.sendCodeCall = null;
    }
  }

  /**
   * Shows loading, packs the target and country code into a `VerifyRequest`, and stores the send
   * call in `sendCodeCall` so `onDestroy` can cancel it. `VerifyResultCallback` receives the
   * outcome.
   */
  public void requestVerifyCode(String phone, String countryCode) {
    ScreenHelper.showLoading(this, false);
    VerifyRequest request =
        new VerifyRequest(App.instance, phone, countryCode, new VerifyRequest.Listener() {
        });
    ApiRepository repository = ApiRepository.getInstance();
    String requestPhone = request.phone;
    String requestCountryCode = request.countryCode;
    VerifyResultCallback callback = new VerifyResultCallback(request);
    Call call = repository.sendCodeCall = repository.retrofit.create(ApiService.class).sendVerifyCode(requestPhone, requestCountryCode);
    new ResultCallback<>(call, callback);
  }

  @Override
  public <T extends ViewModel> T createViewModel(Class<T> modelClass) {
    // Returns application-scoped view models, matching the `LoginViewModel` fetched in `onCreate`.
    return new ViewModelProvider((BaseApplication) getApplicationContext()).get(modelClass);
  }
}
