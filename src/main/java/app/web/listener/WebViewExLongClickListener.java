/*
 * Shows a save-image dialog when a WebViewEx host's WebView is long-pressed on an image or an
 * image link. The hit test picks the target, and confirming passes its URL to ImageSaver with the
 * host's context. For any other target, or a null WebView, it returns false and leaves the long
 * press to other handlers.
 */
package app.web.listener;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.altavex.qiche.ui.widget.WebViewEx;

public class WebViewExLongClickListener implements View.OnLongClickListener {

    public final WebViewEx host;

    public WebViewExLongClickListener(WebViewEx host) {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView webView = host.webView;
        if (null == webView) {
            return false;
        }

        // The hit test gives the type and URL of the element under the long press.
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // 如果是图片类型或者是带有图片链接的类型
        if (hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE &&
                hitTestResult.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }
        // 弹出保存图片的对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
        builder.setTitle("提示");
        builder.setMessage("保存图片到本地");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //获取图片的路径
                String saveImgUrl = hitTestResult.getExtra();
                ImageSaver.save(host.getContext(), saveImgUrl);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
        // Consumes the long press once the dialog is up, so no other handler reacts to it.
        return true;
    }
}
