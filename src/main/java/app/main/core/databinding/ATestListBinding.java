/*
 * Binding with no variables; it only passes its root to LayoutBinding.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ATestListBinding extends LayoutBinding {
  public ATestListBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
