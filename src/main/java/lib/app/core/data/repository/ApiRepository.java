package lib.app.core.data.repository;

import com.altavex.qiche.App;

import app.main.core.network.config.ApiConfig;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one client of its server, at ApiConfig.host, with the calls under way that a screen
 * may cancel.
 */
public final class ApiRepository {
  private static ApiRepository instance;

  public final Retrofit retrofit;
  public Call detailCall;
  public Call sendCodeCall;
  public Call verifyCodeCall;

  private ApiRepository() {
    retrofit = new Retrofit.Builder()
        .baseUrl(ApiConfig.host)
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor(App.mainHandler::post)
        .build();
  }

  /** The repository for the host configured now; a new one once the host changes. */
  public static synchronized ApiRepository getInstance() {
    if (instance == null || !instance.retrofit.baseUrl().toString().equals(ApiConfig.host)) {
      instance = new ApiRepository();
    }
    return instance;
  }
}
