/*
 * Binding that binds no variables and adds nothing to LayoutBinding.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AWebviewBinding extends LayoutBinding {
  public AWebviewBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
