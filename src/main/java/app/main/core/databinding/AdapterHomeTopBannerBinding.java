/*
 * Binding with no variables; all of its behaviour comes from LayoutBinding unchanged.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AdapterHomeTopBannerBinding extends LayoutBinding {
  public AdapterHomeTopBannerBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
