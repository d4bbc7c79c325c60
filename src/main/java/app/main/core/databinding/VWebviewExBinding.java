/*
 * Binding that declares no variables and keeps every LayoutBinding default.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VWebviewExBinding extends LayoutBinding {
  public VWebviewExBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
