/*
 * Tracks the full-screen lifecycle of an app-open ad for AppOpenManager. A shown ad sets the
 * shared static isShowingAd flag. Dismissal drops the spent ad, clears the flag and asks the
 * manager to load the next one.
 */
package app.media;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import obsaro.storysaver.allvideodwonloader.AppOpenManager;

public class AppOpenAdListener extends FullScreenContentCallback {

    /**
     * The manager whose ad slot is cleared and refilled when an ad is dismissed.
     */
    public final AppOpenManager appOpenManager;

    public AppOpenAdListener(AppOpenManager appOpenManager){
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing appOpenAd before loadAd means the spent ad is never reused. Any exception is
        // only printed, so dismissal still returns normally.
        try {
            appOpenManager.appOpenAd = null;
            AppOpenManager.isShowingAd = false;
            appOpenManager.loadAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
