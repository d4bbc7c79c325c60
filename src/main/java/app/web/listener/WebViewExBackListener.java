package app.web.listener;

import android.view.View;

import com.altavex.qiche.ui.widget.WebViewEx;

public class WebViewExBackListener implements View.OnClickListener {

    public final WebViewEx host__;

    public WebViewExBackListener(WebViewEx host) {
        host__ = host;
    }

    @Override
    public void onClick(View v) {
        if (null != host__.webView && host__.webView.canGoBack()) {
            host__.webView.goBack();
        }
    }
}
