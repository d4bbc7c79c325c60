package app.main.core;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.altavex.qiche.App;
import com.altavex.qiche.ui.activity.HomeActivity;

import app.main.core.domain.shared.AppViewModel;

/**
 * Carries the app on when the splash page ends: to the home screen when the launch screen is the
 * first in its task, else back to the screen below it, where the app returned to. The event and
 * the request to show the splash again are consumed.
 */
public class AppObserver implements Observer<Integer> {
  private final Activity activity;

  public AppObserver(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Integer flag) {
    if (flag == null) {
      return;
    }
    AppViewModel appViewModel = App.instance.appViewModel;
    appViewModel.navigationEvent.setValue(null);
    appViewModel.showSplash.setValue(false);
    if (activity.isTaskRoot()) {
      activity.startActivity(new Intent(activity, HomeActivity.class));
    }
    activity.finish();
  }
}
