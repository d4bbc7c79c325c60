package lib.app.core.data.repository;

import com.kunminx.architecture.data.response.DataResult;

import common.util.AppLog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a call and hands its answer to a result on the main thread: the body, or null for an error
 * answer or a failure. A cancelled call hands on nothing.
 */
public class ResultCallback<T> implements Callback<T> {
  private final DataResult.Result<T> result;

  public ResultCallback(Call<T> call, DataResult.Result<T> result) {
    this.result = result;
    call.enqueue(this);
  }

  @Override
  public void onResponse(Call<T> call, Response<T> response) {
    deliver(response.isSuccessful() ? response.body() : null);
  }

  @Override
  public void onFailure(Call<T> call, Throwable t) {
    AppLog.e(t);
    if (!call.isCanceled()) {
      deliver(null);
    }
  }

  private void deliver(T body) {
    if (result != null) {
      result.onResult(new DataResult<>(body));
    }
  }
}
