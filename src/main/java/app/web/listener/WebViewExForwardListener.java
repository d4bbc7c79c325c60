/*
 * Click handler that moves the WebViewEx host's WebView forward one entry, and does nothing when
 * it is null or has no forward history.
 */
package app.web.listener;

import android.view.View;

import com.altavex.qiche.ui.widget.WebViewEx;

public class WebViewExForwardListener implements View.OnClickListener {

    public final WebViewEx host;

    public WebViewExForwardListener(WebViewEx host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (null != host.webView && host.webView.canGoForward()) {
            host.webView.goForward();
        }
    }
}
