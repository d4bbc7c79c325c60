/*
 * Receives WebView download requests and does nothing with them, and the host given to the
 * constructor is not kept.
 */
package app.web.listener;

import android.webkit.DownloadListener;

import com.altavex.qiche.ui.widget.WebViewDataEx;

public class DownloadListenerStub implements DownloadListener {
    public DownloadListenerStub(WebViewDataEx host) {
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }
}
