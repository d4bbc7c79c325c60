package lib.framework.architecture.utils;

/**
 * What is known of the soft keyboard: its height while it shows (0 while hidden), and the screen
 * that listens for it.
 */
public final class KeyboardHelper {
  public static final KeyboardHelper INSTANCE = new KeyboardHelper();

  public Listener listener;
  public int height;

  private KeyboardHelper() {
  }

  public interface Listener {
  }
}
