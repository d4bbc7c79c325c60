/*
 * Builds the phone-number login screen that requests a verification code. The phone field, the
 * clear button, the "get code" text and the clause checkbox each delegate to a listener class that
 * receives this activity. The clause text gets tappable spans for the user agreement and privacy
 * policy. The screen observes the application-scoped `LoginViewModel` and closes as soon as a user
 * value is emitted. `onResume` attaches a keyboard layout listener to the window's decor view.
 */
package com.altavex.qiche.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.altavex.qiche.R;
import com.altavex.qiche.data.bean.UserBean;

import lib.app.core.domain.request.LoginViewModel;
import lib.app.core.ui.login.GetVerifyCodeClickListener;
import lib.app.core.ui.login.PhoneClearClickListener;
import lib.app.core.ui.login.PhoneFocusChangeListener;
import lib.app.core.ui.login.PhoneTextWatcher;
import lib.app.core.ui.login.PreDrawListener;
import lib.app.core.ui.login.ClauseClickListener;
import lib.app.core.ui.login.UserAgreementSpan;
import lib.app.core.ui.login.PrivacyPolicySpan;
import lib.app.core.ui.login.ClauseCheckClickListener;
import app.arch.base.BaseApplication;
import lib.framework.architecture.utils.KeyboardHelper;
import lib.framework.architecture.utils.KeyboardLayoutListener;
import common.util.AppLog;
import lib.framework.architecture.ui.page.AppContext;

public class LoginByVerifyCodeActivity extends AppContext {


  public ImageView clauseCheck;
  public TextView clauseText;

  /**
   * The clause starts out not accepted.
   */
  public boolean clauseAccepted = false;
  public boolean canSubmit = true;

  public Handler handler = new Handler();
  public LoginViewModel viewModel;
  public ScrollView scrollView;

  public EditText phoneInput;
  public View phoneClearButton;
  public TextView resendText;
  public TextView countryCodeText;
  public Space spaceView;
  public int loginType;
  public KeyboardLayoutListener keyboardLayoutListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_login_by_verify_code);
    // The `LoginViewModel` is shared across screens through the application. Any value set on
    // `userLiveData` finishes this screen, and a value already held when observing starts is
    // delivered once the activity is started.
    viewModel = new ViewModelProvider((BaseApplication) getApplicationContext()).get(LoginViewModel.class);
    viewModel.userLiveData.observe(LoginByVerifyCodeActivity.this, new Observer<UserBean>() {
      @Override
      public void onChanged(UserBean user) {
        finish();
      }
    });
    spaceView = findViewById(R.id.space);
    // A pre-draw hook on the space view, run before each frame is drawn.
    spaceView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
    countryCodeText = findViewById(R.id.country_code_textview);
    resendText = findViewById(R.id.a_regist_by_phone_add_info_TextView_resend);
    phoneClearButton = findViewById(R.id.a_regist_by_phone_Button_phoneClear);
    phoneInput = findViewById(R.id.a_regist_by_phone_EditText_phone);
    phoneInput.setTypeface(null);
    phoneInput.setOnFocusChangeListener(new PhoneFocusChangeListener(this));
    phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
    phoneClearButton.setOnClickListener(new PhoneClearClickListener(this));
    resendText.setText("获取验证码");
    resendText.setOnClickListener(new GetVerifyCodeClickListener(this));
    scrollView = findViewById(R.id.scroll_view);
    Intent intent = getIntent();
    // Prefills the phone field from the "USER_MOBILE" extra; a missing or empty extra leaves the
    // field as laid out.
    String mobile = intent.getStringExtra("USER_MOBILE");
    if (!TextUtils.isEmpty(mobile)) {
      phoneInput.setText(mobile);
    }

    clauseText = findViewById(R.id.confirmation_clause);
    clauseText.setOnClickListener(new ClauseClickListener(this));
    try {
      String text = clauseText.getText().toString();
      SpannableString styledText = new SpannableString(text);
      // Each span covers 6 characters, the length of the bracketed title including both brackets.
      // A title found at index 0 gets no span because the test is `> 0`.
      int start = text.indexOf("《用户协议》");
      if (start > 0) {
        start = text.indexOf("《用户协议》");
        styledText.setSpan(new UserAgreementSpan(this, "http://203.0.113.10/user-agreement.html"),
            start, start + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      // The privacy span is placed independently, so either link can be present without the other.
      start = text.indexOf("《隐私政策》");
      if (start > 0) {
        styledText.setSpan(new PrivacyPolicySpan(this, "http://203.0.113.10/privacy-policy.html"), start,
            start + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      clauseText.setText(styledText);
      // Without `LinkMovementMethod`, taps on the spans would not reach them.
      clauseText.setMovementMethod(LinkMovementMethod.getInstance());
    } catch (Exception e) {
      AppLog.error(e);
    }

    clauseCheck = findViewById(R.id.check_confirmation_clause);
    clauseCheck.setOnClickListener(new ClauseCheckClickListener(this));
    intent = getIntent();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume replaces the shared `KeyboardHelper` listener with a fresh empty one.
    KeyboardHelper.INSTANCE.listener = new KeyboardHelper.Listener() {
    };
    
    final View decorView = getWindow().getDecorView();
    // The null check keeps the global layout listener from being added again on every resume, so
    // each activity instance registers it at most once.
    if (keyboardLayoutListener == null) {
      keyboardLayoutListener = new KeyboardLayoutListener(KeyboardHelper.INSTANCE, decorView, this);
      decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }
  }


  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

  }

  @Override
  public <T extends ViewModel> T createViewModel(Class<T> modelClass) {
    // Same application-scoped provider as in `onCreate`, so requested view models are shared
    // app-wide.
    return new ViewModelProvider((BaseApplication) getApplicationContext()).get(modelClass);
  }
}
