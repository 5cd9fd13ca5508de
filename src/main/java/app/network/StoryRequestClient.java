/*
 * Builds the two app-API requests on the shared Retrofit service, schedules them, and wraps the
 * caller's observer in a PageSubscriber.
 */
package app.network;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import obsaro.storysaver.allvideodwonloader.model.Model_FullDetailModel;
import obsaro.storysaver.allvideodwonloader.model.Model_Story;

/**
 * Asks Instagram's app API (i.instagram.com) for the story trays and for one user's reels, with
 * the login cookie. The request runs on the io scheduler and the reply reaches the observer on the
 * main thread. InstagramFragment keeps one shared instance and sets activity to its host.
 */
public class StoryRequestClient {
    public static StoryRequestClient instance;
    public static FragmentActivity activity;
    /**
     * Sent as the User-Agent header with both requests, in place of OkHttp's default agent.
     */
    public static final String USER_AGENT = "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+";

    public void fetchStories(DisposableObserver<Model_Story> observer, String cookie) {
        // subscribeOn moves the network call onto the io pool and observeOn moves delivery onto
        // the main thread, so the observer can update views directly.
        ApiClient.instance.get().fetchStories(cookie, USER_AGENT).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PageSubscriber<>(this, observer));
    }

    /**
     * userId fills the {userId} path segment of the reel_media URL, so it must be the numeric user
     * id from the story tray.
     */
    public void requestReels(DisposableObserver<Model_FullDetailModel> observer, String userId, String cookie) {
        ApiClient.instance.get().fetchReels(userId, cookie, USER_AGENT).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PageSubscriber<>(this, observer));
    }
}
