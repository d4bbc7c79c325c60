/*
 * Binding that declares no variables and keeps every LayoutBinding default unchanged.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AdapterCarItemBinding extends LayoutBinding {
  public AdapterCarItemBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
