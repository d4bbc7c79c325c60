package lib.app.core.ui.login;

import android.widget.Toast;

import com.altavex.qiche.ui.ScreenHelper;
import com.altavex.qiche.ui.login.InputVerifyActivity;
import com.kunminx.architecture.data.response.DataResult;

import java.util.Timer;
import java.util.TimerTask;

import lib.framework.architecture.ui.page.AppContext;
import okhttp3.ResponseBody;

/**
 * The answer to a request for a code: ends the waiting indication, then either starts the 60 s
 * before the code may be sent again on the verify-code screen in front, or says the code was not
 * sent.
 */
public class VerifyResultCallback implements DataResult.Result<ResponseBody> {
  public static final int COUNTDOWN_SECONDS = 60;

  private final VerifyRequest request;

  public VerifyResultCallback(VerifyRequest request) {
    this.request = request;
  }

  @Override
  public void onResult(DataResult<ResponseBody> dataResult) {
    if (ScreenHelper.loading != null) {
      ScreenHelper.loading.dismiss();
      ScreenHelper.loading = null;
    }
    if (dataResult.getResult() == null) {
      Toast.makeText(request.app, "验证码发送失败，请稍后重试", Toast.LENGTH_SHORT).show();
      return;
    }
    if (!(AppContext.current instanceof InputVerifyActivity)) {
      return;
    }
    InputVerifyActivity activity = (InputVerifyActivity) AppContext.current;
    activity.countdownSeconds = COUNTDOWN_SECONDS;
    activity.resendButton.setEnabled(false);
    activity.countdownTimer = new Timer();
    activity.countdownTask = new TimerTask() {
      @Override
      public void run() {
        activity.countdownHandler.sendEmptyMessage(0);
      }
    };
    activity.countdownTimer.schedule(activity.countdownTask, 0, 1000);
  }
}
