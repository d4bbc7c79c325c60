/*
 * Gives a single SpManager whose preferences belong to the application held by AppUtils; it is
 * built on first use and built again when that application changes.
 */
package app.arch.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences.
 */
public final class SpManager {
  private static SpManager instance;

  public final SharedPreferences sp;
  private final Context context;

  private SpManager(Context context) {
    this.context = context;
    sp = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
  }

  public static synchronized SpManager getInstance() {
    // AppUtils.init must have run first, because a null application would reach
    // getSharedPreferences and throw.
    if (instance == null || instance.context != AppUtils.getApp()) {
      instance = new SpManager(AppUtils.getApp());
    }
    return instance;
  }
}
