/*
 * Binding that AMainBinding inflates for the consent dialog; it adds no variables to
 * LayoutBinding.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ShowPrivacyAuthorizationBinding extends LayoutBinding {
  public ShowPrivacyAuthorizationBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
