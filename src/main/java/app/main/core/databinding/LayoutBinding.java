package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout with no variables. Bindings with variables override setVariable and bind,
 * which runs at each binding pass.
 */
public class LayoutBinding extends ViewDataBinding {
  protected boolean dirty = true;

  public LayoutBinding(DataBindingComponent component, View root) {
    super(component, root, 2);
    setRootTag(root);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    dirty = true;
    return true;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    bind();
  }

  protected void bind() {
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }
}
