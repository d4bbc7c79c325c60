/*
 * Binding with no variables; it passes its root to LayoutBinding and adds nothing.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AdapterNoteThreeBinding extends LayoutBinding {
  public AdapterNoteThreeBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
