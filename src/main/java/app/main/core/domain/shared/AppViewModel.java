package app.main.core.domain.shared;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * App-wide state: whether the splash page is to show again, and the event that carries the app on
 * from the splash page.
 */
public class AppViewModel extends ViewModel {
  public final MutableLiveData<Boolean> showSplash = new MutableLiveData<>();
  public final MutableLiveData<Integer> navigationEvent = new MutableLiveData<>();
}
