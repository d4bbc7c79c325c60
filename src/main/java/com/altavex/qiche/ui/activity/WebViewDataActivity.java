/*
 * Resolves a page address from the launching intent and fetches detail data for it, or shows a
 * toast and closes when no address is found. The address comes from the "url" query parameter of a
 * VIEW deep link, or else from the "url" or "WEB_VIEW_URL" extras. `onCreate` decides
 * `webViewSign` by checking the address's host against partner.example, runs the address through
 * `ScreenHelper.addAnalyzeVS`, and reads its "ref" parameter. It then requests the detail data,
 * and the result lands in `DetailState.detailData`, which the data-bound layout shares. Camera
 * permission answers for the file chooser go to the `WebViewDataEx` root view.
 */
package com.altavex.qiche.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.altavex.qiche.BR;
import com.altavex.qiche.R;
import com.altavex.qiche.data.bean.QiCheDetailedBean;
import com.altavex.qiche.ui.ScreenHelper;
import com.altavex.qiche.ui.widget.WebViewDataEx;
import com.kunminx.architecture.data.response.DataResult;

import lib.app.core.data.repository.ApiRepository;
import lib.app.core.ui.state.DetailState;
import lib.app.core.data.repository.ResultCallback;
import lib.app.core.data.api.ApiService;
import lib.framework.architecture.ui.page.AppContext;
import lib.framework.architecture.ui.page.DataBindingConfig;
import common.util.AppLog;
import lib.framework.architecture.ToastUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;

public final class WebViewDataActivity extends AppContext {
  public DetailState mState;
  public boolean webViewSign;
  public String refCode;
  
  public String url = "";
  
  public WebViewDataActivity() {
  }
  
  @Override
  public void onCreate(Bundle bundle) {
    // Becomes true once an intent exists, and drops back to false when no non-empty address could
    // be read, which leads to the toast-and-finish branch.
    boolean found = false;
    super.onCreate(bundle);
    Intent intent = getIntent();
    if (intent != null) {
      found = true;
      try {
        if (intent.getAction() != null && Intrinsics.areEqual(intent.getAction(), "android.intent.action.VIEW")) {
          url = String.valueOf(intent.getData());
          if (!TextUtils.isEmpty(url)) {
            String string = Uri.parse(url).getQueryParameter("url");
            if (!TextUtils.isEmpty(string)) {
              Intrinsics.checkNotNull(string);
              url = string.trim();
            }
          }
        } else {
          // The "url" extra wins over "WEB_VIEW_URL". If either key is present with a null value,
          // `checkNotNull` throws, the catch below logs it, and `url` keeps its earlier value.
          if (intent.hasExtra("url")) {
            String string = intent.getStringExtra("url");
            Intrinsics.checkNotNull(string);
            url = string.trim();
          } else if (intent.hasExtra("WEB_VIEW_URL")) {
            String string = intent.getStringExtra("WEB_VIEW_URL");
            Intrinsics.checkNotNull(string);
            url = string.trim();
          }
        }
      } catch (Exception e) {
        AppLog.error(e);
      }
      if (!TextUtils.isEmpty(url)) {
        String baseUrl = url;
        // Only the part before the first '?' is used for the host test, so a partner name hidden
        // in the query cannot trigger signing. A '?' at index 0 leaves the address unchanged.
        int queryStart = StringsKt.indexOf(baseUrl, "?", 0, false);
        if (queryStart > 0) {
          baseUrl = url.substring(0,queryStart);
          Intrinsics.checkNotNullExpressionValue(baseUrl, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        boolean signHost = StringsKt.contains(baseUrl, "partner.example", false) && isSignHost(baseUrl);
        if (signHost) {
          webViewSign = true;
        }
        try {
          // The extra can only turn signing off: false clears it, and true still needs `signHost`.
          if (intent.hasExtra("web_view_sign")) {
            webViewSign = intent.getBooleanExtra("web_view_sign", false) && signHost;
          }
        } catch (Exception e) {
          AppLog.error(e);
        }
      } else {
        found = false;
      }
    }
    
    if (found == false) {
      ToastUtil.showToast(activity, "没有指定地址", 0);
      finish();
    } else {
      if (webViewSign) {
        AppLog.debug(Intrinsics.stringPlus("登录url : ", url));
      }
      
      try {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
          if (arguments.containsKey("WEB_VIEW_TITLE")) {
            arguments.getString("WEB_VIEW_TITLE");
          }
        }
        // Everything after this point, including the ref lookup and the request, uses the address
        // returned here.
        String analyzedUrl = ScreenHelper.addAnalyzeVS(url, 0);
        Intrinsics.checkNotNullExpressionValue(analyzedUrl, "addAnalyzeVS(url, 0)");
        url = analyzedUrl;
        Uri uri = Uri.parse(url);
        // An existing `refCode` is kept. Otherwise it takes the "ref" parameter, and falls back to
        // "" when that parameter is absent.
        if (TextUtils.isEmpty(refCode) && (refCode = uri.getQueryParameter("ref")) == null) {
          refCode = "";
        }
        if (TextUtils.isEmpty(uri.getQueryParameter("t"))) {
        
        }
      } catch (Exception e) {
        AppLog.error(e);
      }
    
      // The call is stored in the repository singleton's `detailCall` and handed to
      // `ResultCallback` together with the callback below.
      ApiRepository repository = ApiRepository.getInstance();
      String requestUrl = url;
      DataResult.Result<QiCheDetailedBean> callback = new DataResult.Result<QiCheDetailedBean>() {
            
        @Override
        public void onResult(DataResult<QiCheDetailedBean> result) {
          // The callback needs `mState` from `initViewModel`. A null result clears `detailData`
          // instead of leaving stale data.
          DetailState state = mState;
          Intrinsics.checkNotNull(state);
          state.detailData.setValue(result == null ? null : (QiCheDetailedBean)result.getResult());
          
        }
      };
      Call call = repository.detailCall = repository.retrofit.create(ApiService.class).getDetailData(requestUrl);
      new ResultCallback<>(call, callback);
    }
  }
  
  /** The answer to the file chooser's camera request (3): the chooser on a grant, else null to the page. */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 3) {
      // The layout's root must be a `WebViewDataEx`, or this cast fails. An empty `grantResults`,
      // as with a cancelled request, counts as a denial.
      WebViewDataEx ex = (WebViewDataEx) binding.getRoot();
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        ex.openFileChooser();
      } else {
        ex.sendFile(null);
      }
    }
  }
  
  /**
   * Empty object bound to the layout's click variable in `getDataBindingConfig`.
   */
  public static final class ClickProxy {
  }
  
  /**
   * Lowercases the host with the root locale, then accepts it only as partner.example itself or a
   * subdomain. "A.Partner.Example" passes, "notpartner.example" fails, and an address with no host
   * returns false.
   */
  private static boolean isSignHost(String address) {
    String host = Uri.parse(address).getHost();
    if (host == null) {
      return false;
    }
    host = host.toLowerCase(java.util.Locale.ROOT);
    return host.equals("partner.example") || host.endsWith(".partner.example");
  }
  
  @Override
  public void initViewModel() {
    // Must run before `getDataBindingConfig` and before the detail result arrives, since both
    // assert `mState` is non-null.
    mState = getViewModel(DetailState.class);
  }
  
  @Override
  public DataBindingConfig getDataBindingConfig() {
    DetailState state = mState;
    Intrinsics.checkNotNull(state);
    // Binds the same `DetailState` that receives the detail result as the layout's vm variable,
    // plus the click proxy.
    DataBindingConfig dataConfig = new DataBindingConfig(R.layout.a_data_webview, BR.vm, state);
    dataConfig.addBindingParam(BR.click, new ClickProxy());
    Intrinsics.checkNotNullExpressionValue(dataConfig, "DataBindingConfig(\n            R.layout.a_data_webview,\n            BR.vm,\n            mState!!\n        ).addBindingParam(BR.click, ClickProxy())");
    return dataConfig;
  }
}
