/*
 * Binding that binds no variables and passes its root to LayoutBinding unchanged.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VHomeBottomBarBinding extends LayoutBinding {
  public VHomeBottomBarBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
