package app.main.core;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.altavex.qiche.App;
import com.altavex.qiche.ui.activity.HomeActivity;

import app.main.core.domain.shared.AppViewModel;

/**
 * Carries the app on when the splash page ends: to the home screen on launch, or back to the
 * screen the app returned to when the splash showed again. The event is consumed once.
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
    if (Boolean.TRUE.equals(appViewModel.showSplash.getValue())) {
      appViewModel.showSplash.setValue(false);
    } else {
      activity.startActivity(new Intent(activity, HomeActivity.class));
    }
    activity.finish();
  }
}
