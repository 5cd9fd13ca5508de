/*
 * Reaches the splash activity through the owning load callback so it can clear the stored ad once
 * that ad has appeared or closed.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

/**
 * Full-screen callbacks for the ad loaded by AppOpenAdCallback. Each one keeps the shared
 * isShowingAd flag in step.
 */
public class InterstitialAdCallback extends FullScreenContentCallback {

    public final AppOpenAdCallback owner;

    public InterstitialAdCallback(AppOpenAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show resets the flag but keeps the reference, so the stored ad is left in
        // place.
        DownloaderApplication.appOpenManager.isShowingAd = false;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared as soon as the ad appears, so the same ad object is not shown again.
        owner.activity.interstitialAd = null;
        DownloaderApplication.appOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        DownloaderApplication.appOpenManager.isShowingAd = false;
        owner.activity.interstitialAd = null;
    }
}
