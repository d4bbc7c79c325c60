package com.altavex.qiche.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Spanned;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.altavex.qiche.R;
import com.altavex.qiche.StandInApp;
import com.altavex.qiche.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import lib.app.core.data.repository.ApiRepository;
import lib.app.core.ui.login.PrivacyPolicySpan;
import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SignInTest {
  private static final String PHONE = "13912345678";

  private LoginByVerifyCodeActivity login() {
    return Robolectric.buildActivity(LoginByVerifyCodeActivity.class).setup().get();
  }

  /** The verify-code screen as the login screen opens it, once the stand-in has sent a code. */
  private InputVerifyActivity openVerify(LoginByVerifyCodeActivity login) {
    login.phoneInput.setText(PHONE);
    login.clauseCheck.performClick();
    // Tapping resend with a phone number and the ticked clause sends a code and starts the verify
    // screen, and the test builds that screen from the started intent.
    login.resendText.performClick();
    Intent intent = shadowOf(login).getNextStartedActivity();
    InputVerifyActivity verify = Robolectric.buildActivity(InputVerifyActivity.class, intent).setup().get();
    // The test takes the resend button turning disabled, as the countdown starts, as the sign that
    // the code has been sent.
    StandInApp.waitUntil(() -> !verify.resendButton.isEnabled());
    return verify;
  }

  @Test
  public void signsInWithTheCodeThatTheServerSent() {
    LoginByVerifyCodeActivity login = login();
    InputVerifyActivity verify = openVerify(login);
    assertEquals("验证码已发送至您的手机 +86 " + PHONE, verify.topHintText.getText().toString());
    String code = StandInApp.SERVER.sentCode("+86", PHONE);
    assertNotNull(code);

    // No submit tap follows: entering the full code is enough for the screen to sign in and
    // finish.
    verify.codeInput.setText(code);
    StandInApp.waitUntil(verify::isFinishing);
    assertEquals(PHONE, verify.viewModel.userLiveData.getValue().phone);
    assertNotNull(verify.viewModel.userLiveData.getValue().token);
    // Idling delivers the result to the login screen, which then finishes as well.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(login.isFinishing());
  }

  @Test
  public void wrongCodeIsRefusedAndTheScreenStays() {
    InputVerifyActivity verify = openVerify(login());
    // The wrong code is chosen so that it always differs from the code actually sent.
    String wrong = "000000".equals(StandInApp.SERVER.sentCode("+86", PHONE)) ? "111111" : "000000";
    verify.codeInput.setText(wrong);
    StandInApp.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(verify.isFinishing());
    // A refused code clears the input and sets no user.
    assertEquals("", verify.codeInput.getText().toString());
    assertNull(verify.viewModel.userLiveData.getValue());
  }

  @Test
  public void getCodeNeedsAPhoneAndTheClauseAccepted() {
    LoginByVerifyCodeActivity login = login();
    login.resendText.performClick();
    assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    login.phoneInput.setText(PHONE);
    assertEquals(View.VISIBLE, login.phoneClearButton.getVisibility());
    // The checks run in order, the phone number first and then the clause, and neither failure
    // starts the verify screen.
    login.resendText.performClick();
    assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(login).getNextStartedActivity());

    login.clauseCheck.performClick();
    assertEquals(R.drawable.ic_check_on, shadowOf(login.clauseCheck.getDrawable()).getCreatedFromResId());
    // Tapping the clause text also toggles the check, here back off.
    login.clauseText.performClick();
    assertFalse(login.clauseAccepted);
    assertEquals(R.drawable.ic_check_off, shadowOf(login.clauseCheck.getDrawable()).getCreatedFromResId());

    login.phoneClearButton.performClick();
    assertEquals("", login.phoneInput.getText().toString());
    assertEquals(View.GONE, login.phoneClearButton.getVisibility());

    Spanned clause = (Spanned) login.clauseText.getText();
    PrivacyPolicySpan[] privacy = clause.getSpans(0, clause.length(), PrivacyPolicySpan.class);
    assertEquals("《隐私政策》", clause.subSequence(clause.getSpanStart(privacy[0]), clause.getSpanEnd(privacy[0])).toString());
    privacy[0].onClick(login.clauseText);
    Intent web = shadowOf(login).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    // The privacy span opens WebViewActivity at the privacy policy address.
    assertEquals("http://203.0.113.10/privacy-policy.html", web.getStringExtra("WEB_VIEW_URL"));
  }

  @Test
  public void countdownLabelsTheResendButtonUntilZero() {
    InputVerifyActivity verify = openVerify(login());
    // Cancelling the real timer leaves only the manual handler calls below to move the count, and
    // five calls take it from 60 to 55.
    verify.countdownTimer.cancel();
    verify.countdownSeconds = 60;
    for (int i = 0; i < 5; i++) {
      verify.countdownHandler.handleMessage(Message.obtain());
    }
    assertEquals("重发验证码(55s)", verify.resendButton.getText().toString());
    assertEquals(ContextCompat.getColor(verify, R.color.text_gray), verify.resendButton.getCurrentTextColor());
    Call<?> sent = ApiRepository.getInstance().sendCodeCall;
    // During the countdown a tap sends no new request, so the repository's call stays the same
    // object.
    verify.resendButton.performClick();
    assertSame(sent, ApiRepository.getInstance().sendCodeCall);

    verify.countdownSeconds = 0;
    // At zero the label drops its seconds, the button is enabled and black again, and the timer is
    // released, so the next tap sends a new request.
    verify.countdownHandler.handleMessage(Message.obtain());
    assertEquals("重发验证码", verify.resendButton.getText().toString());
    assertTrue(verify.resendButton.isEnabled());
    assertEquals(ContextCompat.getColor(verify, R.color.text_black), verify.resendButton.getCurrentTextColor());
    assertNull(verify.countdownTimer);
    verify.resendButton.performClick();
    assertNotSame(sent, ApiRepository.getInstance().sendCodeCall);
  }
}
