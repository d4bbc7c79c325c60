/*
 * Reads the address and an optional referer from its intent and loads the page in web_view_ex,
 * adding a Referer header only when a referer was passed.
 */
package com.altavex.qiche.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.altavex.qiche.R;
import com.altavex.qiche.ui.widget.WebViewEx;

import java.util.Collections;

import lib.framework.architecture.ui.page.AppContext;

/**
 * Shows the page at WEB_VIEW_URL, sent with the referring page when there is one.
 */
public class WebViewActivity extends AppContext {
  public WebViewEx webViewEx;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_webview);
    webViewEx = findViewById(R.id.web_view_ex);
    String url = getIntent().getStringExtra("WEB_VIEW_URL");
    String referer = getIntent().getStringExtra("pagereferer");
    // A referer that is null or empty is treated as absent, so no blank Referer header is sent.
    if (TextUtils.isEmpty(referer)) {
      webViewEx.webView.loadUrl(url);
    } else {
      webViewEx.webView.loadUrl(url, Collections.singletonMap("Referer", referer));
    }
  }
}
