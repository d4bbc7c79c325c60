package com.altavex.qiche;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/**
 * The app as it starts on a device whose debug HOST setting points at the stand-in server, which
 * runs on this machine for the whole test run. Tests take it with @Config(application = ...).
 */
public class StandInApp extends App {
  public static final BackendServer SERVER;

  static {
    try {
      SERVER = new BackendServer(0);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public void onCreate() {
    getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
        .putString("HOST", SERVER.url()).putBoolean("SHOW_PERMISSION_DIALOG", agreed()).commit();
    super.onCreate();
  }

  /** Whether the user agreed to the privacy policy at an earlier launch. */
  protected boolean agreed() {
    return false;
  }

  /** The app on a launch after the user agreed. */
  public static class Agreed extends StandInApp {
    @Override
    protected boolean agreed() {
      return true;
    }
  }

  /** Runs the main looper's due tasks until the condition holds, for up to 10 s of real time. */
  public static void waitUntil(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("condition not met in time");
      }
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
