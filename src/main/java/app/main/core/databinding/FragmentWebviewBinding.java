/*
 * Binding that binds no variables, so its binding passes leave the views unchanged.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentWebviewBinding extends LayoutBinding {
  public FragmentWebviewBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
