package app.web.listener;

import android.view.View;

import com.altavex.qiche.ui.widget.WebViewDataEx;

public class WebViewDataForwardListener implements View.OnClickListener {

    public final WebViewDataEx host__;

    public WebViewDataForwardListener(WebViewDataEx host) {
        host__ = host;
    }

    @Override
    public void onClick(View v) {
        if (null != host__.webView && host__.webView.canGoForward()) {
            host__.webView.goForward();
        }
    }
}
