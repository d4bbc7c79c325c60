/*
 * Binding with no variables; each binding pass runs LayoutBinding's empty bind.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityNativeSplashBinding extends LayoutBinding {
  public ActivityNativeSplashBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
