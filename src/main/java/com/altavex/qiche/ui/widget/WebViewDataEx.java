package com.altavex.qiche.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.altavex.qiche.R;
import com.altavex.qiche.ui.ScreenHelper;

import app.web.listener.DownloadListenerStub;
import app.web.listener.WebViewDataBackListener;
import app.web.listener.WebViewDataChromeClient;
import app.web.listener.WebViewDataClient;
import app.web.listener.WebViewDataForwardListener;
import app.web.listener.WebViewDataKeyListener;
import app.web.listener.WebViewDataLongClickListener;
import app.web.listener.WebViewDataReloadListener;

/**
 * The detail screen's web view: a WebViewEx with a progress bar, the app's web client and chrome
 * client, a full-screen view for video and a file chooser for the page.
 */
public class WebViewDataEx extends WebViewEx {
  public ProgressBar progressBar;
  public boolean pageShown;
  public boolean loadFailed;
  public String pageReferer;
  public View customView;
  public WebChromeClient.CustomViewCallback customViewCallback;
  public ValueCallback<Uri[]> filePathCallback;
  private ActivityResultLauncher<String> fileChooser;

  public WebViewDataEx(Context context, AttributeSet attrs) {
    super(context, attrs, R.layout.v_webview_data_ex);
  }

  @Override
  protected void registerListeners() {
    progressBar = findViewById(R.id.progress_bar);
    webView.setWebViewClient(new WebViewDataClient(this));
    webView.setWebChromeClient(new WebViewDataChromeClient(this, getContext()));
    webView.setDownloadListener(new DownloadListenerStub(this));
    webView.setOnKeyListener(new WebViewDataKeyListener(this));
    webView.setOnLongClickListener(new WebViewDataLongClickListener(this));
    findViewById(R.id.web_back).setOnClickListener(new WebViewDataBackListener(this));
    findViewById(R.id.web_forward).setOnClickListener(new WebViewDataForwardListener(this));
    findViewById(R.id.web_reload).setOnClickListener(new WebViewDataReloadListener(this));
  }

  /** Lets the user pick a file, which goes to the page's filePathCallback (null when none). */
  public void openFileChooser() {
    fileChooser = ((ComponentActivity) getContext()).getActivityResultRegistry()
        .register("file_chooser", new ActivityResultContracts.GetContent(), uri -> {
          fileChooser.unregister();
          sendFile(uri);
        });
    fileChooser.launch("*/*");
  }

  /** Hands the page's filePathCallback the file, or null for none, and ends that request. */
  public void sendFile(Uri uri) {
    if (filePathCallback != null) {
      filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
      filePathCallback = null;
    }
  }

  /** Whether a link off the site is held back, as the page last asked. */
  public boolean shouldIntercept() {
    return jsBridge.intercept;
  }

  public static void updateProgress(WebViewDataEx host, int progress) {
    host.progressBar.setProgress(progress);
    host.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
  }

  /** Shows the page's full-screen view in place of the web view; a second one is refused. */
  public static void showCustomView(WebViewDataEx host, View view, WebChromeClient.CustomViewCallback callback) {
    if (host.customView != null) {
      callback.onCustomViewHidden();
      return;
    }
    host.customView = view;
    host.customViewCallback = callback;
    host.binding.getRoot().setVisibility(View.GONE);
    host.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public static void hideCustomView(WebViewDataEx host) {
    if (host.customView == null) {
      return;
    }
    host.removeView(host.customView);
    host.binding.getRoot().setVisibility(View.VISIBLE);
    host.customViewCallback.onCustomViewHidden();
    host.customView = null;
    host.customViewCallback = null;
  }

  /** The address with the referring page as its pagereferer parameter, when there is one. */
  public static String appendReferer(String url, String referer) {
    if (TextUtils.isEmpty(referer)) {
      return url;
    }
    return ScreenHelper.addQueryParameter(url, "pagereferer=" + Uri.encode(referer));
  }
}
