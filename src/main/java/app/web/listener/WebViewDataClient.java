/*
 * Decides how the host's WebView treats page loads and link taps, and tracks page state on the
 * host. pageShown and loadFailed are set here as pages start, finish or fail. Page show and hide
 * events and deep-link results are passed to the page through host.jsBridge.
 * shouldOverrideUrlLoading sorts each URL into one of several paths. Commands on the recipe-js
 * scheme run on the bridge, and site links open a new WebViewActivity. Other http links load in
 * place, while other schemes are sent to outside apps by intent.
 */
package app.web.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altavex.qiche.App;
import com.altavex.qiche.ui.activity.WebViewActivity;
import com.altavex.qiche.ui.widget.WebViewDataEx;
import common.util.AppLog;
import lib.framework.architecture.ui.page.AppContext;

import java.net.URLDecoder;
import java.util.Locale;

import org.json.JSONObject;

public class WebViewDataClient extends WebViewClient {

    public final WebViewDataEx host;

    public WebViewDataClient(WebViewDataEx host) {
        super();
        this.host = host;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        AppLog.info("onLoadResource : " + url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppLog.debug("WebViewDataEx", "--onPageFinished--");
        // onPageStarted reads this flag, so onPageHide only fires once a page has been shown.
        host.pageShown = true;
        try {
            // Sends the page's markup to window.local_obj.getHtmlSource, which reaches native code
            // only if an object by that name is exposed on the WebView.
            view.loadUrl("javascript:window.local_obj.getHtmlSource('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
        } catch (Exception | Error e) {
            AppLog.error(e);
        }
        try {
            host.jsBridge.dispatchEvent("onPageShow", null);
        } catch (Exception | Error e) {
            AppLog.error(e);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        AppLog.debug("WebViewDataEx", "onPageStarted Url : " + url);
        try {
            // The first load has no earlier page, so no hide event is sent.
            if (host.pageShown) {
                host.jsBridge.dispatchEvent("onPageHide", null);
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
        // Cleared on every start, so loadFailed describes only the current load; onReceivedError
        // sets it again if this load fails.
        host.loadFailed = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        AppLog.debug("WebViewDataEx", "--onReceivedError--");
        host.loadFailed = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLog.info("shouldOverrideUrlLoading : " + url);

        if (url.startsWith("recipe-js://")) {
            // After the 12-character scheme prefix comes a URL-encoded JSON command, run only for a page of the site
            String encoded = url.substring(12);
            try {
                // The one-argument decode uses the platform's default charset.
                String decoded = URLDecoder.decode(encoded);
                JSONObject command = new JSONObject(decoded);
                AppLog.info(command.toString());
                // The check uses the host of the page that is loaded now, not the tapped URL, so
                // only site pages can run commands.
                if (isSiteHost(Uri.parse(view.getUrl()).getHost())) {
                    host.jsBridge.execute(command);
                }
            } catch (Exception e) {
                AppLog.error(e);
            }
            // Consumed even when decoding or parsing fails, so WebView never tries to load the
            // recipe-js URL.
            return true;
        }

        Uri myUri = Uri.parse(url);
        String open = "";

        try {
            // Opaque URIs such as "mailto:x" throw here, and a missing parameter gives null;
            // TextUtils.isEmpty below accepts both null and "".
            open = myUri.getQueryParameter("open");
        } catch (Exception e) {
            AppLog.error(e);
        }
        // The prefix covers both http and https.
        if (url.startsWith("http")) {
            // In-site links open in a new WebViewActivity
            if (isSiteHost(myUri.getHost()) &&
                    (TextUtils.isEmpty(open) || open.equals("1"))) {
                try {
                    Intent intent = new Intent(host.getContext(), WebViewActivity.class);
                    intent.putExtra("WEB_VIEW_URL", url);
                    if (!TextUtils.isEmpty(host.pageReferer)) {
                        intent.putExtra("pagereferer", host.pageReferer);
                    }
                    AppContext.current.startActivity(intent);
                } catch (Exception e) {
                    AppLog.error(e);
                }
                return true;
            } else if (host.shouldIntercept()) {
                return true;
            } else {
                // Progress is reset before the link loads in this WebView.
                WebViewDataEx.updateProgress(host, 0);
                // A substring match, so a host such as "cookbook.example.org", which isSiteHost
                // rejects, is also consumed here without loading.
                if (!TextUtils.isEmpty(myUri.getHost()) && myUri.getHost().contains("cookbook.example")) {
                    return true;
                }
            }
        } else {
            try {
                // Any other scheme gets the page referer added and is offered to outside apps as a
                // view intent.
                Uri data = Uri.parse(WebViewDataEx.appendReferer(url, host.pageReferer));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(data);
                // A null result means no installed app handles the URI.
                if (intent.resolveActivity(App.instance.getPackageManager()) != null) {
                    if ("recipes".equals(data.getScheme())) {
                        if ("/uprecipe".equals(data.getPath())
                                || "/updish".equals(data.getPath())
                                || "/uploadgrouppost".equals(data.getPath())
                                || "/feeds".equals(data.getPath())
                                || "/appliedcourses".equals(data.getPath())
                                || "/primepayment".equals(data.getPath())) {
                        }
                    } else {
                        // Only non-recipes schemes get a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    try {
                        AppContext.current.startActivity(intent);
                        // installed 1 means a handler was found; the page is told whether the
                        // launch itself worked.
                        host.jsBridge.dispatchEvent("openDeeplinkSucceed", new JSONObject().put("url", url).put("installed", 1));
                    } catch (Throwable e) {
                        host.jsBridge.dispatchEvent("openDeeplinkFailed", new JSONObject().put("url", url).put("installed", 1));
                        AppLog.error(e);
                    }
                    return true;
                } else if ("recipes".equals(data.getScheme())) {
                    // A recipes link with no handler is consumed without any event.
                    return true;
                } else {
                    try {
                        // installed 0 tells the page that no app can open the link.
                        host.jsBridge.dispatchEvent("openDeeplinkFailed", new JSONObject().put("url", url).put("installed", 0));
                    } catch (Throwable e) {
                        AppLog.error(e);
                    }
                }
            } catch (Exception e) {
                AppLog.error(e);
            }
            // Every URL that is not http is consumed, so WebView never tries to load it.
            return true;
        }
        // Reached only by http links that none of the branches above consumed, so WebView loads
        // them in place.
        return super.shouldOverrideUrlLoading(view, url);
    }

    private static boolean isSiteHost(String host) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals("cookbook.example") || h.endsWith(".cookbook.example");
    }
}
