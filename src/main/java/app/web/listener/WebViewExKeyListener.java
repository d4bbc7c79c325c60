/*
 * Handles the back key for a WebViewEx host. The page's script is asked first through the bridge,
 * then WebView history is used, and otherwise the key is left for the activity.
 */
package app.web.listener;

import android.view.KeyEvent;
import android.view.View;

import com.altavex.qiche.ui.widget.WebViewEx;
import common.util.AppLog;

public class WebViewExKeyListener implements View.OnKeyListener {

    public final WebViewEx host;

    public WebViewExKeyListener(WebViewEx host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key down is checked, so one press triggers one dispatch and one goBack at most.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                host.jsBridge.dispatchEvent("backKeyPressed", null);
                // If the page asks to handle back itself, the key is consumed without moving in
                // history.
                if (!host.jsBridge.isUseDefault()) {
                    return true;
                }
                if (host.webView.canGoBack()) {
                    host.webView.goBack();
                    return true;
                }
            } catch (Exception e) {
                AppLog.error(e);
            }
        }
        // false passes the key on, for example to close the screen when there is no history or the
        // bridge call failed.
        return false;
    }
}
