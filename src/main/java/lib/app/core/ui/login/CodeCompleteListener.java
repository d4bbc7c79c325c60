package lib.app.core.ui.login;

import com.altavex.qiche.data.bean.UserBean;
import com.altavex.qiche.ui.login.InputVerifyActivity;
import com.altavex.qiche.ui.widget.VerCodeInputWidget;

import lib.app.core.data.api.ApiService;
import lib.app.core.data.repository.ApiRepository;
import lib.app.core.data.repository.ResultCallback;
import lib.framework.architecture.ToastUtil;
import retrofit2.Call;

/**
 * Once all digits are in, checks the code with the server: the user it answers is signed in and
 * the screen closes; a wrong code is said and cleared.
 */
public class CodeCompleteListener implements VerCodeInputWidget.OnCompleteListener {
  private final InputVerifyActivity activity;

  public CodeCompleteListener(InputVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(String code) {
    ApiRepository repository = ApiRepository.getInstance();
    Call<UserBean> call = repository.retrofit.create(ApiService.class)
        .verifyCode(activity.phone, activity.countryCode, code);
    repository.verifyCodeCall = call;
    new ResultCallback<>(call, result -> {
      UserBean user = result.getResult();
      if (user == null) {
        ToastUtil.showToast(activity, "验证码错误", 0);
        activity.codeInput.setText("");
        return;
      }
      activity.viewModel.userLiveData.setValue(user);
      activity.finish();
    });
  }
}
