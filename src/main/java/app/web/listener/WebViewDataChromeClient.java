/*
 * Handles the browser-side callbacks of the host's WebView. Progress, full-screen video and file
 * choosing go through static helpers and fields on the host. Location requests are answered
 * through a dialog, and JavaScript alerts are confirmed at once. Page titles are broadcast to the
 * app, and file choosing waits for camera permission first. The file chooser callback is stored on
 * the host, so whatever finishes the choice must read it from there.
 */
package app.web.listener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.progress.BaseWebChromeClient;
import com.altavex.qiche.ui.widget.WebViewDataEx;
import common.util.AppLog;
import lib.framework.architecture.ui.page.AppContext;

public class WebViewDataChromeClient extends BaseWebChromeClient {

    public final WebViewDataEx host;

    public WebViewDataChromeClient(WebViewDataEx host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Empty full-size frame that is shown while a video loads.
        FrameLayout frameLayout = new FrameLayout(host.getContext());
        frameLayout
                .setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , RelativeLayout.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // 用户允许后才给页面位置，且只给这一次
        AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
        builder.setTitle("提示");
        builder.setMessage(origin + " 请求获取您的位置");
        builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The last argument is false, so WebView does not keep this answer for later
                // requests from the origin.
                callback.invoke(origin, true, false);
            }
        });
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, false, false);
            }
        });
        // The dialog cannot be cancelled, so the user must press one of the two buttons, and
        // either button answers the callback.
        builder.setCancelable(false);
        builder.create().show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        WebViewDataEx.hideCustomView(host);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming right away lets the page's script continue without waiting for the user.
        result.confirm();
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsTimeout() {
        AppLog.info("onJsTimeout : ");
        return super.onJsTimeout();
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
            AppLog.debug("WebViewDataEx", "--progress--" + progress);
        }
        // The host turns every progress value, from 0 to 100, into its progress display.
        WebViewDataEx.updateProgress(host, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Guards against a null URL from getUrl and any failure while broadcasting.
        try {
            if (AppContext.current != null
                    && !TextUtils.isEmpty(title) && !view.getUrl().contains(title)) {
                AppContext.current.sendBroadcast(new Intent(
                        "receive_wev_view_title")
                        .putExtra("title", title));
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        WebViewDataEx.showCustomView(host, view, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // The callback is kept on the host before anything else, so it is still there when the
        // chooser opens later, after permission is granted.
        host.filePathCallback = filePathCallback;
        if (ContextCompat.checkSelfPermission(AppContext.current, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // When camera permission is missing, this only asks for it and does not open the
            // chooser itself. The context must be an Activity, or the cast fails.
            ActivityCompat.requestPermissions((Activity) webView.getContext(), new String[]{Manifest.permission.CAMERA}, 3);
        } else {
            host.openFileChooser();
        }

        // Returning true tells WebView that the app will answer filePathCallback.
        return true;
    }
}
