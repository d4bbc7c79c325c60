/*
 * Keeps the server addresses and the channel as static fields; init fills in the hosts, and every
 * host stays null until it runs.
 */
package app.main.core.network.config;

import android.content.Context;

/**
 * The servers the app talks to, and the channel it reports.
 */
public final class ApiConfig {
  public static String channel = "";
  public static String host;
  public static String passportHost;
  public static String uploadHost;
  public static String tdapiHost;
  public static String logsHost;
  public static String mHost;

  private ApiConfig() {
  }

  /**
   * The context is not read; each call sets the same fixed addresses, so calling it again changes
   * nothing.
   */
  public static void init(Context context) {
    host = "https://api.cookbook.example/";
    passportHost = "https://passport.cookbook.example/";
    uploadHost = "https://upload.cookbook.example/";
    tdapiHost = "https://tdapi.cookbook.example/";
    logsHost = "https://logs.cookbook.example/";
    mHost = "https://m.cookbook.example/";
  }
}
