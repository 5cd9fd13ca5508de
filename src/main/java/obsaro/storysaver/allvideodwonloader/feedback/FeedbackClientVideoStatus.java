/*
 * Lazily builds and caches one Retrofit instance for the feedback server: Gson conversion,
 * callbacks posted to the main thread, and an OkHttp client carrying a shared interceptor with
 * 100-second connect and read timeouts. Later calls return the cached instance.
 */
package obsaro.storysaver.allvideodwonloader.feedback;

import android.os.Handler;
import android.os.Looper;

import app.media.network.Interceptors;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeedbackClientVideoStatus {

    public static final String BASE_URL = "https://appserver.example/api/";
    private static Retrofit retrofit = null;

    public static Retrofit getClientfeedback() {
        if (retrofit == null) {

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .client(new OkHttpClient.Builder()
                            .addInterceptor(Interceptors.interceptor)
                            .connectTimeout(100, TimeUnit.SECONDS)
                            .readTimeout(100, TimeUnit.SECONDS)
                            .build())
                    .build();
        }
        return retrofit;
    }
}
