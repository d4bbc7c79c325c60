package lib.framework.architecture.ui.page;

import android.util.SparseArray;

import androidx.lifecycle.ViewModel;

/**
 * What a screen binds: its layout, the variable that takes its state, and further variables.
 */
public class DataBindingConfig {
  public final int layout;
  public final int vmVariableId;
  public final ViewModel state;
  public final SparseArray<Object> bindingParams = new SparseArray<>();

  public DataBindingConfig(int layout, int vmVariableId, ViewModel state) {
    this.layout = layout;
    this.vmVariableId = vmVariableId;
    this.state = state;
  }

  public DataBindingConfig addBindingParam(int variableId, Object object) {
    bindingParams.put(variableId, object);
    return this;
  }
}
