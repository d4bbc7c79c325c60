package com.altavex.qiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;

import com.altavex.qiche.data.bean.DspBean;
import com.altavex.qiche.ui.activity.HomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.arch.base.utils.DisplayUtils;
import app.main.core.network.config.ApiConfig;
import common.util.AppLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AppStartTest {
  @Test
  @Config(application = StandInApp.Agreed.class)
  public void startTakesChannelDebugHostAndStartsBugly() {
    assertTrue(AppLog.debug);
    assertEquals("official", App.instance.channel);
    assertEquals("official", ApiConfig.channel);
    // The host comes from the HOST preference that StandInApp writes before super.onCreate runs.
    assertEquals(StandInApp.SERVER.url(), ApiConfig.host);
    // No M_HOST preference: the default stays.
    assertEquals("https://m.cookbook.example/", ApiConfig.mHost);
    assertTrue(App.isMainProcess);
    assertTrue(App.instance.appViewModel == App.instance.viewModelProvider.get(
        app.main.core.domain.shared.AppViewModel.class));
  }

  @Test
  public void configurationCorrectsSizeOnlyPastThreePixels() {
    App app = (App) RuntimeEnvironment.getApplication();
    int width = DisplayUtils.screenSize.x;
    int height = DisplayUtils.screenSize.y;
    // With density 1 a dp count equals a pixel count, so screenWidthDp compares directly with
    // screenSize: width + 2 is ignored, while width + 90 is taken.
    assertTrue(width > 0 && height > 0 && DisplayUtils.density == 1f);
    Configuration config = new Configuration(app.getResources().getConfiguration());
    config.screenWidthDp = width + 2;
    config.screenHeightDp = height;
    app.onConfigurationChanged(config);
    assertEquals(width, DisplayUtils.screenSize.x);
    config.screenWidthDp = width + 90;
    app.onConfigurationChanged(config);
    assertEquals(width + 90, DisplayUtils.screenSize.x);
    assertEquals(height, DisplayUtils.screenSize.y);
  }

  @Test
  public void pendingAdIsReportedAfterThreeSecondsInBackgroundOnly() throws InterruptedException {
    ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
    App.pendingDsp = new DspBean("ad-back-at-1s", "back");
    home.pause().stop();
    idleFor(1000);
    home.restart().resume();
    // The three-second mark passes while home is in the foreground again, so the first ad must
    // never be reported, as checked at the end.
    idleFor(3000);

    App.pendingDsp = new DspBean("ad-3s", "gone");
    home.pause().stop();
    idleFor(2999);
    // Real time lets any report already on its way reach the server, so the zero below means
    // nothing was sent at 2999 ms.
    Thread.sleep(200);
    assertEquals(0, reports("ad-3s"));
    idleFor(1);
    // The report reaches the server asynchronously, so the test polls for it; its code field must
    // then be 18.
    StandInApp.waitUntil(() -> reports("ad-3s") == 1);
    assertEquals(18, StandInApp.SERVER.reports.stream()
        .filter(r -> r.getAsJsonObject("bean").get("id").getAsString().equals("ad-3s"))
        .findFirst().get().get("code").getAsInt());
    assertEquals(0, reports("ad-back-at-1s"));
  }

  private static long reports(String id) {
    return StandInApp.SERVER.reports.stream()
        .filter(r -> r.getAsJsonObject("bean").get("id").getAsString().equals(id)).count();
  }

  private static void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }
}
