package com.altavex.qiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.main.core.network.config.ApiConfig;
import common.util.AppLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AppStartTest {
  @Test
  public void startTakesChannelAndDebugHost() {
    assertTrue(AppLog.debug);
    assertEquals("official", ApiConfig.channel);
    assertEquals(StandInApp.SERVER.url(), ApiConfig.host);
  }
}
