/*
 * Declares the Retrofit call that posts an app id as the form field app_id to get-ads-list,
 * resolved against BASE_URL, and parses the reply into Model_AdsApi.
 */
package obsaro.storysaver.allvideodwonloader.admodels;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InterFaceAdsAPI {

    @FormUrlEncoded
    @POST("get-ads-list")
    Call<Model_AdsApi> getads(
            @Field("app_id") int app_id
    );

    String BASE_URL = "https://ads-management.appserver.example/api/";

}
