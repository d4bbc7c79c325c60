/*
 * Binding with no variables; all of its behaviour comes from LayoutBinding.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VAdCloseBinding extends LayoutBinding {
  public VAdCloseBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
