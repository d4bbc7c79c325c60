package app.ui.progress;

/**
 * A widget that shows progress through a progress view.
 */
public final class ProgressWidget {
  private ProgressWidget() {
  }

  /** The widget that holds a progress view. */
  public interface Host {
  }

  /** How a widget sets up its progress view. */
  public static class Config {
  }
}
