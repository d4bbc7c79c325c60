package lib.framework.architecture;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short message over a screen.
 */
public final class ToastUtil {
  private ToastUtil() {
  }

  public static void showToast(Activity activity, String message, int duration) {
    Toast.makeText(activity, message, duration).show();
  }
}
