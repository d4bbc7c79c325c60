package lib.framework.architecture.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Measures the soft keyboard at each layout of a screen: the part of the window that the visible
 * frame leaves out at the bottom, when it is more than a fifth of the window (less is a system
 * bar). Stops once the screen is finishing.
 */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private final KeyboardHelper helper;
  private final View decorView;
  private final Activity activity;

  public KeyboardLayoutListener(KeyboardHelper helper, View decorView, Activity activity) {
    this.helper = helper;
    this.decorView = decorView;
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {
    if (activity.isFinishing()) {
      decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      return;
    }
    Rect frame = new Rect();
    decorView.getWindowVisibleDisplayFrame(frame);
    int covered = decorView.getHeight() - frame.bottom;
    helper.height = covered > decorView.getHeight() / 5 ? covered : 0;
  }
}
