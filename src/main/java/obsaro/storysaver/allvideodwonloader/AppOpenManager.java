/*
 * Counts started activities to detect the moment the app comes to the foreground, and shows a
 * cached app-open ad at that moment. The constructor registers this manager for lifecycle
 * callbacks on the whole application. loadAd fills appOpenAd asynchronously. onActivityStarted
 * shows that ad if one is present, or otherwise starts a load so that a later foreground can show
 * one.
 */
package obsaro.storysaver.allvideodwonloader;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.media.AppOpenAdListener;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

/**
 * Shows the app-open ad when the app comes to the foreground, unless another ad is on screen
 * (isShowingAd), and loads the next one with the id DownloaderApplication.setOpenId stored.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so code outside this class can set it. While it is true, onActivityStarted shows
     * nothing.
     */
    public static Boolean isShowingAd = false;
    public AppOpenAd appOpenAd;
    private final Application application;
    /**
     * True between a load request and its callback, so repeated calls do not start a second load.
     */
    private boolean loading;
    /**
     * Started minus stopped activities since registration. It is 0 once every started activity has
     * been stopped.
     */
    private int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void loadAd() {
        // A cached ad or a load already in flight means there is nothing to do. The cached ad
        // stays until other code sets the public field to null.
        if (appOpenAd != null || loading) {
            return;
        }
        loading = true;
        // The id comes from the Admob_open_Id key in the shared preferences, falling back to the
        // open_app_ad_id resource when that key was never stored.
        String id = DownloaderApplication.preferences.getString("Admob_open_Id", application.getString(R.string.open_app_ad_id));
        AppOpenAd.load(application, id, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loading = false;
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Only the flag is cleared, so the next foreground start tries to load again.
                loading = false;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the start that brings the app to the foreground shows an ad.
        if (startedActivities++ > 0 || isShowingAd) {
            return;
        }
        // With no ad ready, this foreground shows nothing and only starts a load for the next one.
        if (appOpenAd == null) {
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new AppOpenAdListener(this));
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: moving from activity A to B starts B (count 2) before stopping A (count 1), so
        // no ad is shown. Leaving the app stops the last activity (count 0), and the next start
        // sees 0 and shows the ad.
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
