/*
 * Click handler that moves the WebViewEx host's WebView back one entry, and does nothing when it
 * is null or has no history.
 */
package app.web.listener;

import android.view.View;

import com.altavex.qiche.ui.widget.WebViewEx;

public class WebViewExBackListener implements View.OnClickListener {

    public final WebViewEx host;

    public WebViewExBackListener(WebViewEx host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (null != host.webView && host.webView.canGoBack()) {
            host.webView.goBack();
        }
    }
}
