package com.altavex.qiche.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.altavex.qiche.R;
import com.altavex.qiche.StandInApp;
import com.altavex.qiche.ui.widget.WebViewDataEx;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import app.web.listener.DownloadListenerStub;
import app.web.listener.WebViewDataChromeClient;
import app.web.listener.WebViewDataClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class WebScreensTest {
  private static WebViewDataActivity open(Intent intent) {
    // Setting only the class keeps the intent's action, data and extras, so deep links and opens
    // driven by extras reach the same screen.
    intent.setClass(RuntimeEnvironment.getApplication(), WebViewDataActivity.class);
    return Robolectric.buildActivity(WebViewDataActivity.class, intent).setup().get();
  }

  private static String shownContent(WebViewDataActivity activity) {
    // The detail arrives from the server asynchronously. Once it is set, idling hands it to the
    // web view, whose last loadDataWithBaseURL call holds the shown content.
    StandInApp.waitUntil(() -> activity.mState.detailData.getValue() != null);
    shadowOf(Looper.getMainLooper()).idle();
    WebViewDataEx ex = activity.findViewById(R.id.web_view_data_ex);
    return shadowOf(ex.webView).getLastLoadDataWithBaseURL().data;
  }

  /** Answers the screen's camera request (code 3) the way the system's permission dialog does. */
  private static void answerCameraRequest(Activity activity, int result) {
    // The screen asks for the camera with request code 3. The test answers by returning a result
    // to the activity that the request started, with the granted or denied code in the platform's
    // extras.
    assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
    Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
  }

  @Test
  public void detailScreenResolvesItsAddressAndShowsItsDetail() {
    String partner = "https://api.partner.example/item/7";
    // The detail is stored under the address with vs=0 added. It is the first query parameter
    // here, follows & when a query already exists, and goes before the fragment for the guide
    // address.
    StandInApp.SERVER.putDetail(partner + "?vs=0", "Item 7", "<p>seven</p>");
    Uri deepLink = new Uri.Builder().scheme("qiche").authority("open").appendQueryParameter("url", partner).build();
    WebViewDataActivity viewed = open(new Intent(Intent.ACTION_VIEW, deepLink));
    // Only the deep-link open of the partner host sets webViewSign. The cookbook site with
    // web_view_sign true, the partner with web_view_sign false, and a host whose name merely ends
    // in partner.example all leave it false.
    assertTrue(viewed.webViewSign);
    assertEquals("<p>seven</p>", shownContent(viewed));

    String site = "https://www.cookbook.example/recipe?id=3";
    StandInApp.SERVER.putDetail(site + "&vs=0", "Recipe 3", "<p>three</p>");
    WebViewDataActivity extra = open(new Intent().putExtra("WEB_VIEW_URL", site).putExtra("web_view_sign", true));
    assertFalse(extra.webViewSign);
    assertEquals("<p>three</p>", shownContent(extra));

    String guide = "https://m.partner.example/guide#part2";
    StandInApp.SERVER.putDetail("https://m.partner.example/guide?vs=0#part2", "Guide", "<p>guide</p>");
    assertEquals("<p>guide</p>", shownContent(open(new Intent().putExtra("url", guide))));

    assertFalse(open(new Intent().putExtra("url", partner).putExtra("web_view_sign", false)).webViewSign);
    assertFalse(open(new Intent().putExtra("url", "https://evilpartner.example/x")).webViewSign);

    WebViewDataActivity none = open(new Intent());
    // With no address, the screen shows a toast and closes.
    assertEquals("没有指定地址", ShadowToast.getTextOfLatestToast());
    assertTrue(none.isFinishing());
  }

  @Test
  public void bridgeCommandsBackKeyAndLinks() throws Exception {
    WebViewDataActivity activity = open(new Intent().putExtra("url", "https://www.cookbook.example/page"));
    WebViewDataEx ex = activity.findViewById(R.id.web_view_data_ex);
    WebView webView = ex.webView;
    ShadowWebView web = shadowOf(webView);
    assertSame(ex.jsBridge, web.getJavascriptInterface("local_obj"));
    assertTrue(web.getDownloadListener() instanceof DownloadListenerStub);
    WebViewDataClient client = (WebViewDataClient) web.getWebViewClient();

    // Finishing a page marks it shown, sends an onPageShow event to the page's script, and asks
    // the bridge for the page's HTML through a javascript: URL.
    client.onPageFinished(webView, "https://www.cookbook.example/page");
    assertTrue(ex.pageShown);
    assertTrue(web.getLastEvaluatedJavascript().contains("\"onPageShow\""));
    assertTrue(web.getLastLoadedUrl().startsWith("javascript:window.local_obj.getHtmlSource("));

    web.setCanGoBack(true);
    // The web view's provider hands keys to the view's key listener on a device; here the test does.
    View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
    KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    // With history to go back to, the key goes back once and a backKeyPressed event is sent to the
    // page.
    assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
    assertEquals(1, web.getGoBackInvocations());
    assertTrue(web.getLastEvaluatedJavascript().contains("\"backKeyPressed\""));
    String command = URLEncoder.encode("{\"method\":\"useDefault\",\"value\":false}", "UTF-8");
    web.pushEntryToHistory("https://m.partner.example/guide");
    // The useDefault command is ignored while the current history entry is the partner guide, and
    // it takes effect once the current entry is on the cookbook site.
    assertTrue(client.shouldOverrideUrlLoading(webView, "recipe-js://" + command));
    assertTrue(ex.jsBridge.isUseDefault());
    web.pushEntryToHistory("https://www.cookbook.example/page");
    assertTrue(client.shouldOverrideUrlLoading(webView, "recipe-js://" + command));
    assertFalse(ex.jsBridge.isUseDefault());
    // With useDefault switched off, the key is still consumed but no further goBack happens.
    assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
    assertEquals(1, web.getGoBackInvocations());

    ex.pageReferer = "https://www.cookbook.example/page";
    // A link into the cookbook site opens in WebViewActivity, which loads it with the current
    // pageReferer as its Referer header.
    assertTrue(client.shouldOverrideUrlLoading(webView, "https://m.cookbook.example/recipe/9"));
    Intent inSite = shadowOf(activity).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), inSite.getComponent().getClassName());
    WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, inSite).setup().get();
    assertEquals("https://m.cookbook.example/recipe/9", shadowOf(page.webViewEx.webView).getLastLoadedUrl());
    assertEquals(ex.pageReferer, shadowOf(page.webViewEx.webView).getLastAdditionalHttpHeaders().get("Referer"));

    ex.pageReferer = null;
    // A link whose scheme no installed app resolves is still consumed, and the page gets
    // openDeeplinkFailed with the URL, its slashes escaped, and installed 0.
    assertTrue(client.shouldOverrideUrlLoading(webView, "otherapp://open/1"));
    assertTrue(web.getLastEvaluatedJavascript().contains("\"openDeeplinkFailed\", {detail: {\"url\":\"otherapp:\\/\\/open\\/1\",\"installed\":0}}"));
    ResolveInfo app = new ResolveInfo();
    app.activityInfo = new ActivityInfo();
    app.activityInfo.packageName = "com.other";
    app.activityInfo.name = "com.other.Main";
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_VIEW, Uri.parse("otherapp://open/1")), app);
    // Once an activity resolves the link, that activity is started with the link as its data, and
    // the page gets openDeeplinkSucceed.
    assertTrue(client.shouldOverrideUrlLoading(webView, "otherapp://open/1"));
    assertEquals(Uri.parse("otherapp://open/1"), shadowOf(activity).getNextStartedActivity().getData());
    assertTrue(web.getLastEvaluatedJavascript().contains("\"openDeeplinkSucceed\""));
  }

  @Test
  public void longPressSavesImageAndChromeClientServesThePage() throws Exception {
    WebViewDataActivity activity = open(new Intent().putExtra("url", "https://www.cookbook.example/page"));
    WebViewDataEx ex = activity.findViewById(R.id.web_view_data_ex);
    byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    StandInApp.SERVER.putFile("/files/dish.png", image);
    shadowOf(ex.webView).setHitTestResult(ShadowWebView.createHitTestResult(
        WebView.HitTestResult.IMAGE_TYPE, StandInApp.SERVER.url() + "files/dish.png"));
    // A long press on an image hit result offers a dialog. Confirming it downloads the file from
    // the server into the app's external Pictures folder, named after the URL's last path segment.
    assertTrue(shadowOf(ex.webView).getOnLongClickListener().onLongClick(ex.webView));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "dish.png");
    // The save finishes asynchronously and ends with a toast, so the test polls for that toast
    // before comparing the file byte for byte.
    StandInApp.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到"));
    assertArrayEquals(image, Files.readAllBytes(saved.toPath()));

    WebViewDataChromeClient chrome = (WebViewDataChromeClient) shadowOf(ex.webView).getWebChromeClient();
    chrome.onProgressChanged(ex.webView, 40);
    // Progress below 100 shows the bar at that value, and 100 hides the bar.
    assertEquals(View.VISIBLE, ex.progressBar.getVisibility());
    assertEquals(40, ex.progressBar.getProgress());
    chrome.onProgressChanged(ex.webView, 100);
    assertEquals(View.GONE, ex.progressBar.getVisibility());

    View video = new View(activity);
    AtomicReference<Boolean> hidden = new AtomicReference<>(false);
    chrome.onShowCustomView(video, () -> hidden.set(true));
    // A full-screen view is added to the WebViewDataEx and the normal content is hidden. Hiding
    // the view calls the given callback and removes the view again.
    assertSame(ex, video.getParent());
    assertEquals(View.GONE, ex.binding.getRoot().getVisibility());
    chrome.onHideCustomView();
    assertTrue(hidden.get());
    assertNull(video.getParent());

    List<Boolean> located = new ArrayList<>();
    chrome.onGeolocationPermissionsShowPrompt("https://m.partner.example/", (origin, allow, retain) -> {
      assertFalse(retain);
      located.add(allow);
    });
    // No answer is given until the user confirms the dialog; then access is allowed and not
    // retained.
    assertTrue(located.isEmpty());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(true), located);

    // The callback starts with an empty array, so a null afterwards proves that the refusal was
    // delivered; the pending callback is dropped as well.
    AtomicReference<Uri[]> refused = new AtomicReference<>(new Uri[0]);
    assertTrue(chrome.onShowFileChooser(ex.webView, refused::set, null));
    answerCameraRequest(activity, PackageManager.PERMISSION_DENIED);
    assertNull(refused.get());
    assertNull(ex.filePathCallback);

    AtomicReference<Uri[]> picked = new AtomicReference<>();
    assertTrue(chrome.onShowFileChooser(ex.webView, picked::set, null));
    // The application shadow also grants CAMERA, so any later permission check agrees with the
    // granted answer.
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    answerCameraRequest(activity, PackageManager.PERMISSION_GRANTED);
    Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
    // After the grant, a GET_CONTENT chooser is started for a result, and its data Uri reaches the
    // page as a one-element array.
    assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
    Uri file = Uri.parse("content://media/external/images/1");
    shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
    assertArrayEquals(new Uri[]{file}, picked.get());
  }
}
