/*
 * Posts a delayed runnable on the app's main handler each time the page resumes and removes it on
 * pause. The navigation event fires only after the page has stayed in front for a full
 * SHOW_MILLIS.
 */
package com.altavex.qiche.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.altavex.qiche.App;
import com.altavex.qiche.MainActivity;
import com.altavex.qiche.R;

/**
 * The splash page: shows for a while, then sends the navigation event that carries the app on.
 */
public class SplashFragment extends Fragment {
  public static final long SHOW_MILLIS = 2000;

  /**
   * Held as one Runnable instance, so removeCallbacks in onPause removes exactly what onResume
   * posted.
   */
  private final Runnable end = () -> App.instance.appViewModel.navigationEvent.setValue(MainActivity.DEFAULT_FLAG);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.v_splash, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume restarts the whole wait: a pause at 1500 ms cancels it, and the next resume
    // waits 2000 ms again.
    App.mainHandler.postDelayed(end, SHOW_MILLIS);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Without this, the event could still fire while the page is paused or gone.
    App.mainHandler.removeCallbacks(end);
  }
}
