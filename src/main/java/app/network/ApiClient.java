/*
 * Lazily builds one InstagramService on top of Retrofit and hands the same service to every
 * caller.
 */
package app.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client for Instagram, built on the first get() and shared after that. Replies are
 * parsed by Gson and come as RxJava Observables.
 */
public final class ApiClient {
    public static final ApiClient instance = new ApiClient();
    /**
     * Endpoints given as absolute URLs, such as the i.instagram.com ones, override this base;
     * Retrofit requires a base URL that ends with a slash.
     */
    public static final String BASE_URL = "https://www.instagram.com/";
    private InstagramService service;

    /**
     * synchronized, so two threads calling get() at once cannot each build a service.
     */
    public synchronized InstagramService get() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(InstagramService.class);
        }
        return service;
    }
}
