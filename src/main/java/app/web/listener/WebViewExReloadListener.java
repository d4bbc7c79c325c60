package app.web.listener;

import android.view.View;

import com.altavex.qiche.ui.widget.WebViewEx;

public class WebViewExReloadListener implements View.OnClickListener {

    public final WebViewEx host__;

    public WebViewExReloadListener(WebViewEx host) {
        host__ = host;
    }

    @Override
    public void onClick(View v) {
        if (null != host__.webView) {
            host__.webView.reload();
        }
    }
}
