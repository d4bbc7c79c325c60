/*
 * Click handler that reloads the WebViewEx host's WebView, and does nothing while that WebView is
 * null.
 */
package app.web.listener;

import android.view.View;

import com.altavex.qiche.ui.widget.WebViewEx;

public class WebViewExReloadListener implements View.OnClickListener {

    public final WebViewEx host;

    public WebViewExReloadListener(WebViewEx host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (null != host.webView) {
            host.webView.reload();
        }
    }
}
