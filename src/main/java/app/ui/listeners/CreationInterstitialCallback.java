/*
 * Full-screen callback that tracks one interstitial's lifetime in the shared
 * DownloaderApplication.appOpenManager.isShowingAd flag. It also drops the owner activity's
 * reference once the ad is shown or closed. Unlike MainInterstitialCallback, it loads no
 * replacement ad.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

/**
 * Attached by CreationAdLoadCallback to the interstitial it stores. Showing sets isShowingAd to
 * TRUE, dismissal and show failure reset it to FALSE. Dismissal and showing also clear the owner
 * activity's interstitialAd.
 */
public class CreationInterstitialCallback extends FullScreenContentCallback {
    /**
     * The load callback that created this one; its activity holds the interstitialAd reference
     * that is cleared here.
     */
    public final CreationAdLoadCallback owner;

    public CreationInterstitialCallback(CreationAdLoadCallback owner) {
        super();
        this.owner = owner;
    }

    @Override // FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // After a failed show the activity keeps its interstitialAd reference, unlike in the other
        // two cases.
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.FALSE;
    }

    @Override // FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.FALSE;
        this.owner.activity.interstitialAd = null;
    }

    @Override // FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        this.owner.activity.interstitialAd = null;
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.TRUE;
    }
}
