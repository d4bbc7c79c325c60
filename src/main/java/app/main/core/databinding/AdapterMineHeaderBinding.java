/*
 * Binding that declares no variables and keeps every LayoutBinding default unchanged.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AdapterMineHeaderBinding extends LayoutBinding {
  public AdapterMineHeaderBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
