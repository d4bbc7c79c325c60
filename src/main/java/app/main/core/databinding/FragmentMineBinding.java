/*
 * Binding with no variables of its own; all of its behaviour comes from LayoutBinding.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMineBinding extends LayoutBinding {
  public FragmentMineBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
