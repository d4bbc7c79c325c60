package lib.app.core.domain.request;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.altavex.qiche.data.bean.UserBean;

/**
 * Sign-in state shared by the sign-in screens: the user once signed in.
 */
public class LoginViewModel extends ViewModel {
  public final MutableLiveData<UserBean> userLiveData = new MutableLiveData<>();
}
