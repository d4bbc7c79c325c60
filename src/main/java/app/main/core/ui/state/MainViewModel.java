package app.main.core.ui.state;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the launch screen: the consent dialog, the consent given, and the splash page shown.
 */
public class MainViewModel extends ViewModel {
  public final MutableLiveData<Boolean> showPermissionDialog = new MutableLiveData<>();
  public final MutableLiveData<Boolean> permissionGranted = new MutableLiveData<>();
  public final MutableLiveData<Fragment> splashPage = new MutableLiveData<>();
}
