package app.web.listener;

import android.view.View;

import com.altavex.qiche.ui.widget.WebViewDataEx;

public class WebViewDataReloadListener implements View.OnClickListener {

    public final WebViewDataEx host__;

    public WebViewDataReloadListener(WebViewDataEx host) {
        host__ = host;
    }

    @Override
    public void onClick(View v) {
        if (null != host__.webView) {
            host__.webView.reload();
        }
    }
}
