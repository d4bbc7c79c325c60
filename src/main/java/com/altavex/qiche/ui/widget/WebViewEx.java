/*
 * Inflates a layout into this FrameLayout through data binding and finds its web_view. It turns on
 * JavaScript and registers a JsBridge under the name local_obj. Last, it calls registerListeners,
 * which subclasses override to attach their own clients and control listeners.
 */
package com.altavex.qiche.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altavex.qiche.R;

import app.web.listener.WebViewExBackListener;
import app.web.listener.WebViewExForwardListener;
import app.web.listener.WebViewExKeyListener;
import app.web.listener.WebViewExLongClickListener;
import app.web.listener.WebViewExReloadListener;

/**
 * A web view with back, forward and reload controls, and the page's bridge to the app as
 * window.local_obj.
 */
public class WebViewEx extends FrameLayout {
  public final ViewDataBinding binding;
  public final WebView webView;
  public final JsBridge jsBridge;

  public WebViewEx(Context context, AttributeSet attrs) {
    // Uses the default layout. A subclass passes its own, which must hold web_view, web_back,
    // web_forward and web_reload, or the findViewById calls return null and the listener setup
    // fails.
    this(context, attrs, R.layout.v_webview_ex);
  }

  @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
  protected WebViewEx(Context context, AttributeSet attrs, int layout) {
    super(context, attrs);
    // attachToRoot is true, so the inflated views become children of this frame and findViewById
    // below can reach them.
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, this, true);
    webView = findViewById(R.id.web_view);
    jsBridge = new JsBridge(webView);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.addJavascriptInterface(jsBridge, "local_obj");
    // This runs inside the base constructor, so an override runs before the subclass's field
    // initializers and constructor body. It may rely only on the fields set above.
    registerListeners();
  }

  /** Registers the web view's listeners and the controls' ones. */
  protected void registerListeners() {
    // A plain WebViewClient keeps link navigation inside this web view instead of passing it to
    // another app.
    webView.setWebViewClient(new WebViewClient());
    webView.setOnKeyListener(new WebViewExKeyListener(this));
    webView.setOnLongClickListener(new WebViewExLongClickListener(this));
    findViewById(R.id.web_back).setOnClickListener(new WebViewExBackListener(this));
    findViewById(R.id.web_forward).setOnClickListener(new WebViewExForwardListener(this));
    findViewById(R.id.web_reload).setOnClickListener(new WebViewExReloadListener(this));
  }
}
