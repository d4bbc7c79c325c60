/*
 * Binding with no variables; all of its behaviour comes unchanged from LayoutBinding.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AHomeBinding extends LayoutBinding {
  public AHomeBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
