/*
 * Binding with no variables of its own; LayoutBinding supplies all behaviour.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AUserPhotoBinding extends LayoutBinding {
  public AUserPhotoBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
