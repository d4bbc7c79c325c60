package app.main.core.helper;

import com.altavex.qiche.App;

/**
 * Start-up work: fills the display sizes that the screens read before any configuration change.
 */
public final class AppInitializer {
  private AppInitializer() {
  }

  public static void init(App app) {
    app.onConfigurationChanged(null);
  }
}
