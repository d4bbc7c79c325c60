/*
 * Turns MainViewModel state into the launch screen. While showPermissionDialog is true, a dialog
 * that cannot be cancelled shows a PrivacyAuthorizationView wired to click. The dialog is
 * dismissed once the value is false or null. Each new splashPage fragment replaces the content of
 * main_container. Both live data fields are registered on every pass, so a change to either one
 * runs bind again.
 */
package app.main.core.databinding;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altavex.qiche.BR;
import com.altavex.qiche.R;
import com.altavex.qiche.ui.widget.PrivacyAuthorizationView;

import app.main.core.ui.state.MainViewModel;

/**
 * Binding of a_main: shows the consent dialog while vm asks for it, and the splash page that vm
 * holds. The dialog's buttons go to click.
 */
public class AMainBinding extends LayoutBinding {
  public MainViewModel vm;
  public PrivacyAuthorizationView.ClickListener click;
  /**
   * Set when the dialog opens and cleared when this binding dismisses it, so repeated passes with
   * the flag still true never open a second dialog.
   */
  public Dialog permissionDialog;
  private Fragment shownPage;

  public AMainBinding(DataBindingComponent component, View root) {
    super(component, root);
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    if (variableId == BR.vm) {
      vm = (MainViewModel) value;
    } else if (variableId == BR.click) {
      click = (PrivacyAuthorizationView.ClickListener) value;
    } else {
      return false;
    }
    invalidateAll();
    return true;
  }

  @Override
  protected void bind() {
    if (vm == null) {
      return;
    }
    updateLiveDataRegistration(0, vm.showPermissionDialog);
    updateLiveDataRegistration(1, vm.splashPage);
    Context context = getRoot().getContext();
    boolean show = Boolean.TRUE.equals(vm.showPermissionDialog.getValue());
    // For example, the values true, true, false, true open a dialog, leave it, dismiss it, then
    // open a new one.
    if (show && permissionDialog == null) {
      ShowPrivacyAuthorizationBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
          R.layout.show_privacy_authorization, null, false);
      PrivacyAuthorizationView view = (PrivacyAuthorizationView) dialogBinding.getRoot();
      view.setData(true);
      view.setOnClick(click);
      permissionDialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).show();
    } else if (!show && permissionDialog != null) {
      permissionDialog.dismiss();
      permissionDialog = null;
    }
    Fragment page = vm.splashPage.getValue();
    // The page is compared by reference with the one last placed, so a pass caused only by the
    // dialog flag does not replace the same fragment again.
    if (page != null && page != shownPage) {
      shownPage = page;
      ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
          .replace(R.id.main_container, page).commitAllowingStateLoss();
    }
  }
}
