/*
 * Click handler that moves the host's WebView forward one history entry, and does nothing when the
 * WebView is null or has nothing to go forward to.
 */
package app.web.listener;

import android.view.View;

import com.altavex.qiche.ui.widget.WebViewDataEx;

public class WebViewDataForwardListener implements View.OnClickListener {

    public final WebViewDataEx host;

    public WebViewDataForwardListener(WebViewDataEx host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (null != host.webView && host.webView.canGoForward()) {
            host.webView.goForward();
        }
    }
}
