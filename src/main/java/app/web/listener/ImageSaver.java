/*
 * Downloads the image at an address on a new thread into the app's external pictures folder, then
 * posts a toast with the saved path, or a failure message, to the main thread through
 * App.mainHandler.
 */
package app.web.listener;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.altavex.qiche.App;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import common.util.AppLog;

/**
 * Saves an image from a page to the app's pictures folder on the device, off the main thread, and
 * says how it went.
 */
public final class ImageSaver {
  private ImageSaver() {
  }

  public static void save(Context context, String imageUrl) {
    new Thread(() -> {
      String message;
      try (InputStream in = new URL(imageUrl).openStream()) {
        // The file takes the address's last path segment as its name, or image_ plus the current
        // time when there is none; an existing file with that name is replaced.
        String name = Uri.parse(imageUrl).getLastPathSegment();
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            TextUtils.isEmpty(name) ? "image_" + System.currentTimeMillis() : name);
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        message = "图片已保存到 " + file.getPath();
      } catch (Exception e) {
        AppLog.e(e);
        message = "图片保存失败";
      }
      // The lambda below needs an effectively final copy of message.
      String shown = message;
      App.mainHandler.post(() -> Toast.makeText(context, shown, Toast.LENGTH_SHORT).show());
    }).start();
  }
}
