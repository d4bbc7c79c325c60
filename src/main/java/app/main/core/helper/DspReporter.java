package app.main.core.helper;

import com.altavex.qiche.data.bean.DspBean;
import com.kunminx.architecture.data.response.DataResult;

import lib.app.core.data.api.ApiService;
import lib.app.core.data.repository.ApiRepository;
import lib.app.core.data.repository.ResultCallback;
import okhttp3.ResponseBody;

/**
 * Reports an ad event to the ad server: the ad and the event's code.
 */
public final class DspReporter {
  private DspReporter() {
  }

  public static void report(DspBean bean, int code, DataResult.Result<ResponseBody> result) {
    ApiRepository repository = ApiRepository.getInstance();
    new ResultCallback<>(repository.retrofit.create(ApiService.class).reportDsp(code, bean), result);
  }
}
