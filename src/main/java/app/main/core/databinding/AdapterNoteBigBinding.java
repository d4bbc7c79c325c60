/*
 * Binding with no variables; setVariable rejects every id, as LayoutBinding defines.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AdapterNoteBigBinding extends LayoutBinding {
  public AdapterNoteBigBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
