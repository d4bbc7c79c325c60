/*
 * Binding with no variables of its own; it passes its root to LayoutBinding.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VTopRecommendWidgetBinding extends LayoutBinding {
  public VTopRecommendWidgetBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
