/*
 * Binding with no variables of its own; LayoutBinding supplies all its behaviour.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AdapterNoteContentBinding extends LayoutBinding {
  public AdapterNoteContentBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
