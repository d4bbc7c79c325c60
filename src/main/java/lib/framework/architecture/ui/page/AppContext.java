/*
 * onCreate calls initViewModel before getDataBindingConfig, so state created in initViewModel can
 * go into the config. When a config is returned, its layout becomes the content view, and its
 * state and extra params are set as binding variables. onResume records the resumed screen in
 * current.
 */
package lib.framework.architecture.ui.page;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.arch.base.BaseApplication;

/**
 * Base of the app's screens. A screen that gives a DataBindingConfig gets its layout bound to its
 * state; current is the screen in front.
 */
public class AppContext extends AppCompatActivity {
  /**
   * Only onResume sets it, and nothing here clears it, so it names the screen most recently
   * resumed.
   */
  public static Activity current;

  public Activity activity;
  public ViewDataBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = this;
    initViewModel();
    DataBindingConfig config = getDataBindingConfig();
    if (config != null) {
      binding = DataBindingUtil.setContentView(this, config.layout);
      // With a lifecycle owner, LiveData read by the bound layout updates the views while this
      // screen is active.
      binding.setLifecycleOwner(this);
      binding.setVariable(config.vmVariableId, config.state);
      // Walks the SparseArray by index: keyAt gives the variable id and valueAt its object, as
      // addBindingParam put them.
      for (int i = 0; i < config.bindingParams.size(); i++) {
        binding.setVariable(config.bindingParams.keyAt(i), config.bindingParams.valueAt(i));
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    current = this;
  }

  public void initViewModel() {
  }

  public DataBindingConfig getDataBindingConfig() {
    return null;
  }

  public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
    return createViewModel(modelClass);
  }

  public <T extends ViewModel> T createViewModel(Class<T> modelClass) {
    // ViewModelProvider returns the model this screen already holds for the class, so repeated
    // calls give one instance per screen.
    return new ViewModelProvider(this).get(modelClass);
  }

  public <T extends ViewModel> T getApplicationScopeViewModel(Class<T> modelClass) {
    // The application context must be a BaseApplication, or the cast fails. Models come from the
    // application's store, so every screen that asks for a class shares one instance.
    return new ViewModelProvider((BaseApplication) getApplicationContext()).get(modelClass);
  }
}
