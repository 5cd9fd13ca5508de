/*
 * Full-screen callback for the home interstitial. It keeps
 * DownloaderApplication.appOpenManager.isShowingAd in step with the ad and keeps an ad loaded.
 * Each dismissal clears the activity's homeInterstitialAd and loads a new ad through a fresh
 * MainInterstitialLoadCallback for the same activity, so the load, show and dismiss cycle repeats.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

public class MainInterstitialCallback extends FullScreenContentCallback {
    /**
     * The load callback that created this one; its activity owns homeInterstitialAd.
     */
    public final MainInterstitialLoadCallback adLoader;

    public MainInterstitialCallback(MainInterstitialLoadCallback adLoader) {
        super();
        this.adLoader = adLoader;
    }

    @Override // FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show keeps homeInterstitialAd and loads nothing, so the same ad object stays
        // stored.
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.FALSE;
    }

    // After the ad is closed, a new one is loaded.
    @Override // FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.FALSE;
        // The spent ad is dropped before a replacement is requested.
        this.adLoader.activity.homeInterstitialAd = null;
        // The new MainInterstitialLoadCallback writes its result back into the same activity's homeInterstitialAd.
        InterstitialAd.load(this.adLoader.activity, DownloaderApplication.getInterstitialId(), new AdRequest.Builder().build(), new MainInterstitialLoadCallback(this.adLoader.activity));
    }

    @Override // FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        this.adLoader.activity.homeInterstitialAd = null;
        // Unlike dismissal and show failure (FALSE), showing sets isShowingAd to TRUE.
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.TRUE;
    }
}
