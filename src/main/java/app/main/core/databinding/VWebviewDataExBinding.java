/*
 * Binding with no variables; all of its behaviour comes from LayoutBinding unchanged.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VWebviewDataExBinding extends LayoutBinding {
  public VWebviewDataExBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
