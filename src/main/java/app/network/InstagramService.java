package app.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import obsaro.storysaver.allvideodwonloader.model.Model_FullDetailModel;
import obsaro.storysaver.allvideodwonloader.model.Model_Story;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Instagram's endpoints. Each request carries the login cookie and the user agent it is given.
 */
public interface InstagramService {

    /**
     * GET of a full URL, e.g. a post's "https://www.instagram.com/p/<code>/?__a=1", as JSON.
     */
    @GET
    Observable<JsonObject> fetchPage(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    /**
     * The users who have stories, each as one tray.
     */
    @GET("https://i.instagram.com/api/v1/feed/reels_tray/")
    Observable<Model_Story> fetchStories(@Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    /**
     * The story items of the user with id userId.
     */
    @GET("https://i.instagram.com/api/v1/feed/user/{userId}/reel_media/")
    Observable<Model_FullDetailModel> fetchReels(@Path("userId") String userId, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
