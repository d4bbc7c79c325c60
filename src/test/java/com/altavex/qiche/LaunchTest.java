/*
 * Drives the app's launch through MainActivity. On a first start a consent dialog must be agreed
 * before the splash fragment shows and then hands over to HomeActivity, and cancelling the dialog
 * finishes the app without storing consent. A start after earlier consent shows the splash at once
 * for exactly SHOW_MILLIS. Returning home from the background brings the splash back over it only
 * when the screen was on. The StandInApp variant chosen by @Config sets the stored consent before
 * the app starts.
 */
package com.altavex.qiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.altavex.qiche.ui.activity.HomeActivity;
import com.altavex.qiche.ui.activity.WebViewActivity;
import com.altavex.qiche.ui.page.SplashFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.arch.base.utils.SpManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class LaunchTest {
  private final Context app = RuntimeEnvironment.getApplication();

  private MainActivity launch() {
    // The launcher intent starts MainActivity as a tap on the app icon would, and idling the main
    // looper then lets the dialog or the splash appear.
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  private static void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  @Test
  public void firstLaunchAsksConsentThenShowsSplashThenHome() {
    MainActivity activity = launch();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("欢迎来到畅途", text(dialog, R.id.tv_welcome));
    assertEquals("不同意并退出", text(dialog, R.id.tv_cancel));
    assertEquals("同意并继续", text(dialog, R.id.tv_agree));
    Spanned terms = (Spanned) ((TextView) dialog.findViewById(R.id.authorization_content)).getText();
    // The second URL span in the terms is the privacy policy link. Tapping it opens
    // WebViewActivity with that span's URL, and no fragment is placed until the user agrees.
    URLSpan privacy = terms.getSpans(0, terms.length(), URLSpan.class)[1];
    assertEquals("隐私政策", terms.subSequence(terms.getSpanStart(privacy), terms.getSpanEnd(privacy)).toString());
    privacy.onClick(dialog.findViewById(R.id.authorization_content));
    Intent web = shadowOf(activity).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    assertEquals(privacy.getURL(), web.getStringExtra("WEB_VIEW_URL"));
    assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_container));

    dialog.findViewById(R.id.tv_agree).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    // Agreeing stores SHOW_PERMISSION_DIALOG as true, the same flag that StandInApp.Agreed writes
    // before later launches.
    assertTrue(SpManager.getInstance().sp.getBoolean("SHOW_PERMISSION_DIALOG", false));
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SplashFragment);

    idleFor(SplashFragment.SHOW_MILLIS);
    assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void cancelClosesTheApp() {
    MainActivity activity = launch();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
    assertTrue(activity.isFinishing());
    assertFalse(SpManager.getInstance().sp.getBoolean("SHOW_PERMISSION_DIALOG", false));
  }

  @Test
  @Config(application = StandInApp.Agreed.class)
  public void laterLaunchGoesToSplashAtOnce() {
    MainActivity activity = launch();
    assertNull(ShadowDialog.getLatestDialog());
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SplashFragment);
    // The timing is bounded on both sides: 100 ms short of SHOW_MILLIS the activity is still open,
    // and at SHOW_MILLIS it finishes and starts HomeActivity.
    idleFor(SplashFragment.SHOW_MILLIS - 100);
    assertFalse(activity.isFinishing());
    idleFor(100);
    assertTrue(activity.isFinishing());
    assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  @Config(application = StandInApp.Agreed.class)
  public void returnFromBackgroundShowsSplashAgainUnlessScreenWasOff() throws InterruptedException {
    ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
    // Because the screen is not interactive during this background stay, the return shows no
    // splash.
    shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
    home.pause().stop();
    // A few milliseconds of real time pass between stop and restart, not only looper time.
    Thread.sleep(5);
    home.restart().resume();
    idleFor(500);
    assertNull(shadowOf(home.get()).getNextStartedActivity());

    shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(true);
    home.pause().stop();
    Thread.sleep(5);
    home.restart().resume();
    idleFor(500);
    Intent splash = shadowOf(home.get()).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), splash.getComponent().getClassName());

    // The splash shows over home, then leaves the app where it was.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, splash).setup().get();
    // Because this activity is not the task root, the splash sits over an existing screen, and
    // when it ends it finishes without starting HomeActivity again.
    shadowOf(activity).setIsTaskRoot(false);
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SplashFragment);
    idleFor(SplashFragment.SHOW_MILLIS);
    assertTrue(activity.isFinishing());
    assertNull(shadowOf(activity).getNextStartedActivity());

    // screenWasOn is set by the second, interactive round and is cleared once home is destroyed.
    assertTrue(App.screenWasOn);
    home.pause().stop().destroy();
    assertFalse(App.screenWasOn);
  }
}
