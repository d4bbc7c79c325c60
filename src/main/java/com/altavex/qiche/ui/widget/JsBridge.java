package com.altavex.qiche.ui.widget;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import common.util.AppLog;

/**
 * The bridge between a web view's page and the app. The page reaches it as window.local_obj and
 * through recipe-js:// links whose command says what the page wants: "useDefault" (whether the
 * back key keeps its default) or "intercept" (whether links off the site are held back). The app
 * sends the page events as DOM events on window, with the data in detail.
 */
public class JsBridge {
  private final WebView webView;
  private volatile boolean useDefault = true;
  public volatile boolean intercept;
  public volatile String htmlSource;

  public JsBridge(WebView webView) {
    this.webView = webView;
  }

  /** Takes the page's HTML, which the page sends once it has loaded. */
  @JavascriptInterface
  public void getHtmlSource(String html) {
    htmlSource = html;
  }

  public void dispatchEvent(String name, JSONObject data) {
    webView.evaluateJavascript("window.dispatchEvent(new CustomEvent(" + JSONObject.quote(name)
        + ", {detail: " + data + "}));", null);
  }

  public boolean isUseDefault() {
    return useDefault;
  }

  public void execute(JSONObject command) {
    String method = command.optString("method");
    if ("useDefault".equals(method)) {
      useDefault = command.optBoolean("value", true);
    } else if ("intercept".equals(method)) {
      intercept = command.optBoolean("value");
    } else {
      AppLog.info("unknown command : " + command);
    }
  }
}
