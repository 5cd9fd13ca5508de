/*
 * Retrofit interface for the feedback endpoint, used with the instance from
 * FeedbackClientVideoStatus; one call posts seven device and message strings as form fields.
 */
package obsaro.storysaver.allvideodwonloader.feedback;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedbackServiceVideoStatus {

    /**
     * All seven parameters are Strings, so arguments passed in the wrong order still compile and
     * go out under the wrong field names.
     */
    @POST("feedback")
    @FormUrlEncoded
    Call<Model_Feedback> sendfeedback(@Field("app_name") String appname,
                                      @Field("package_name") String packagename,
                                      @Field("title") String title,
                                      @Field("description") String description,
                                      @Field("device_name") String devicename,
                                      @Field("android_version") String androidversion,
                                      @Field("version") String version
    );
}
