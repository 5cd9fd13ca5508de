/*
 * Receives the result of an interstitial ad load for the creation screen. On success it stores the
 * ad on the activity and attaches a full-screen callback that reaches the activity through this
 * object.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Creation;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

public class CreationAdLoadCallback extends InterstitialAdLoadCallback {
    public final Activity_Creation activity;

    public CreationAdLoadCallback(Activity_Creation activity) {
        super();
        this.activity = activity;
    }

    @Override // InterstitialAdLoadCallback
    public void onAdFailedToLoad(LoadAdError error) {
        // A failed load leaves the activity with no ad. It also resets the shared app-open flag to
        // FALSE, so readers of isShowingAd see no ad in progress.
        this.activity.interstitialAd = null;
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.FALSE;
    }

    @Override // InterstitialAdLoadCallback
    public void onAdLoaded(InterstitialAd ad) {
        // Stored before the callback is attached, so CreationInterstitialCallback clears this same
        // field later.
        this.activity.interstitialAd = ad;
        ad.setFullScreenContentCallback(new CreationInterstitialCallback(this));
    }
}
