/*
 * Gates only the debug-level calls on a flag that init derives from the app's flags; until init
 * runs, debug is false and d drops every message. info and e always reach Log. debug and error
 * only forward to d and e.
 */
package common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The app's log: writes to Android's log, debug lines only while the app is debuggable.
 */
public final class AppLog {
  private static final String TAG = "qiche";

  public static boolean debug;

  private AppLog() {
  }

  public static void init(Context context) {
    // The bit test is nonzero only when the app is built debuggable.
    debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }

  public static void d(String tag, String msg) {
    if (debug) {
      Log.d(tag, msg);
    }
  }

  public static void debug(String msg) {
    d(TAG, msg);
  }

  public static void debug(String tag, String msg) {
    d(tag, msg);
  }

  public static void info(String msg) {
    Log.i(TAG, msg);
  }

  public static void e(Throwable e) {
    // valueOf gives the text "null" when the throwable has no message.
    Log.e(TAG, String.valueOf(e.getMessage()), e);
  }

  public static void error(Throwable e) {
    e(e);
  }
}
