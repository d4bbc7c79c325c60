package com.altavex.qiche.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.altavex.qiche.ui.activity.WebViewActivity;

import app.arch.base.utils.SpManager;

/**
 * Helpers that the screens share.
 */
public final class ScreenHelper {
  /** The waiting indication that showLoading shows, until the answer it waits for dismisses it. */
  public static Dialog loading;

  private ScreenHelper() {
  }

  /** Whether the user has agreed to the privacy policy, before which no device data is read. */
  public static boolean hasAgreedPrivacy() {
    return SpManager.getInstance().sp.getBoolean("SHOW_PERMISSION_DIALOG", false);
  }

  /** The address with the analytics parameter vs in its query (before any fragment), unless it has one already. */
  public static String addAnalyzeVS(String url, int vs) {
    if (!TextUtils.isEmpty(Uri.parse(url).getQueryParameter("vs"))) {
      return url;
    }
    return addQueryParameter(url, "vs=" + vs);
  }

  /** The address with the parameter (name=value) added to its query, before any fragment. */
  public static String addQueryParameter(String url, String parameter) {
    int fragment = url.indexOf('#');
    String base = fragment < 0 ? url : url.substring(0, fragment);
    return base + (base.contains("?") ? "&" : "?") + parameter + url.substring(base.length());
  }

  /** Shows a waiting indication over the activity. */
  public static void showLoading(Activity activity, boolean cancelable) {
    loading = ProgressDialog.show(activity, null, "请稍候…", true, cancelable);
  }

  /** Opens the address in the app's web screen, with the referring page when there is one. */
  public static void openWebView(Activity activity, String url, String pageReferer) {
    Intent intent = new Intent(activity, WebViewActivity.class);
    intent.putExtra("WEB_VIEW_URL", url);
    if (pageReferer != null) {
      intent.putExtra("pagereferer", pageReferer);
    }
    activity.startActivity(intent);
  }
}
