package obsaro.storysaver.allvideodwonloader.admodels;

import p.Call;
import p.i0.Field;
import p.i0.FormUrlEncoded;
import p.i0.POST;

public interface InterFaceAdsAPI {

    /**
     * Sends app_id form-encoded; the JSON reply is parsed into Model_AdsApi.
     */
    @FormUrlEncoded
    @POST("get-ads-list")
    Call<Model_AdsApi> getads(
            @Field("app_id") int app_id
    );

    /**
     * Retrofit requires a base URL that ends with a slash so relative paths like get-ads-list
     * resolve under it.
     */
    String adsAPI = "https://ads-management.appserver.example/api/";

}
