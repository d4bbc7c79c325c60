/*
 * Binding with no variables of its own; it relies wholly on LayoutBinding's defaults.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ANoteBinding extends LayoutBinding {
  public ANoteBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
