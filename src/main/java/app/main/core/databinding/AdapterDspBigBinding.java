/*
 * Binding with no variables; setVariable returns false for any id, as inherited.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AdapterDspBigBinding extends LayoutBinding {
  public AdapterDspBigBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
