/*
 * ApiRepository's Retrofit builds the implementation of this interface. Each method returns a Call
 * that sends nothing until it is enqueued or executed, as ResultCallback does. The two sms calls
 * post phone and countryCode as url-encoded form fields. verifyCode also posts the code.
 */
package lib.app.core.data.api;

import com.altavex.qiche.data.bean.DspBean;
import com.altavex.qiche.data.bean.QiCheDetailedBean;
import com.altavex.qiche.data.bean.UserBean;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's server calls.
 */
public interface ApiService {
  @GET("detail")
  Call<QiCheDetailedBean> getDetailData(@Query("url") String url);

  @FormUrlEncoded
  @POST("sms/send")
  Call<ResponseBody> sendVerifyCode(@Field("phone") String phone, @Field("countryCode") String countryCode);

  @FormUrlEncoded
  @POST("sms/verify")
  Call<UserBean> verifyCode(@Field("phone") String phone, @Field("countryCode") String countryCode,
      @Field("code") String code);

  /**
   * code goes into the query string, and the bean is serialized as the request body by the Gson
   * converter that ApiRepository adds.
   */
  @POST("dsp/report")
  Call<ResponseBody> reportDsp(@Query("code") int code, @Body DspBean bean);
}
