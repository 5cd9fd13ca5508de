/*
 * Loads an interstitial for the splash screen. On success the ad is stored on the activity and
 * given an InterstitialAdCallback that handles its full-screen events; on failure the stored ad is
 * cleared.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import obsaro.storysaver.allvideodwonloader.activity.Activity_SplashScreen;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

public class AppOpenAdCallback extends InterstitialAdLoadCallback {

    public final Activity_SplashScreen activity;

    public AppOpenAdCallback(Activity_SplashScreen activity_SplashScreen) {
        this.activity = activity_SplashScreen;
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        // The splash screen reads this field later to decide whether there is an ad to show.
        this.activity.interstitialAd = loadedAd;
        this.activity.interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // On load failure the reference is cleared and isShowingAd is reset, so nothing is shown.
        this.activity.interstitialAd = null;
        DownloaderApplication.appOpenManager.isShowingAd = false;
    }
}
