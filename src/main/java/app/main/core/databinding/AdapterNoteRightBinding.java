/*
 * Binding that binds no variables, so each pass runs only the empty bind.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AdapterNoteRightBinding extends LayoutBinding {
  public AdapterNoteRightBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
