package app.arch.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The application as owner of the view models that live as long as the process.
 */
public class BaseApplication extends Application implements ViewModelStoreOwner {
  private final ViewModelStore viewModelStore = new ViewModelStore();

  @NonNull
  @Override
  public ViewModelStore getViewModelStore() {
    return viewModelStore;
  }
}
