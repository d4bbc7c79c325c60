package app.ui.progress;

import android.content.Context;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the app's web views, with the context they show in.
 */
public class BaseWebChromeClient extends WebChromeClient {
  public final Context context;

  public BaseWebChromeClient(Context context) {
    this.context = context;
  }
}
