/*
 * Binding that binds no variables, so its binding passes change no views.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AdapterDspThreeBinding extends LayoutBinding {
  public AdapterDspThreeBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
