/*
 * Binding with no variables; each binding pass runs only LayoutBinding's empty bind.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VNetWorkViewBinding extends LayoutBinding {
  public VNetWorkViewBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
