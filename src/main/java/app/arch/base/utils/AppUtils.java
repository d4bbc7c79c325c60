package app.arch.base.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import common.util.AppLog;

/**
 * Keeps the application for code that has no context of its own, and reads the app's version.
 */
public final class AppUtils {
  private static Application app;

  private AppUtils() {
  }

  public static void init(Application application) {
    app = application;
  }

  public static Application getApp() {
    return app;
  }

  public static String getVersionName(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      AppLog.e(e);
      return "";
    }
  }
}
