package app.arch.base.utils;

import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * The screen's size and density, filled in place by App when the configuration changes.
 */
public final class DisplayUtils {
  public static float density;
  public static final DisplayMetrics displayMetrics = new DisplayMetrics();
  public static final Point screenSize = new Point();

  private DisplayUtils() {
  }
}
