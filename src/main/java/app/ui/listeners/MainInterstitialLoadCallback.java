/*
 * Handles the result of an interstitial ad load for Activity_Downloader_Main. On success the ad
 * goes into the activity's homeInterstitialAd, and a MainInterstitialCallback built from this
 * loader is attached. On failure that field is cleared and the shared isShowingAd flag on
 * DownloaderApplication.appOpenManager is reset.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

/**
 * Fills Activity_Downloader_Main.homeInterstitialAd. MainInterstitialCallback creates a fresh instance after each
 * use.
 */
public class MainInterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * The activity whose homeInterstitialAd field this loader and its MainInterstitialCallback
     * both write.
     */
    public final Activity_Downloader_Main activity;

    public MainInterstitialLoadCallback(Activity_Downloader_Main activity) {
        super();
        this.activity = activity;
    }

    @Override // InterstitialAdLoadCallback
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Stored before the callback is attached, so MainInterstitialCallback clears this same field
        // later.
        this.activity.homeInterstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new MainInterstitialCallback(this));
    }

    @Override // InterstitialAdLoadCallback
    public void onAdFailedToLoad(LoadAdError adError) {
        // A null here makes QuitAppRunnable's null check skip showing an ad.
        this.activity.homeInterstitialAd = null;
        // Reset so the flag cannot stay true after a load that never produced an ad.
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.FALSE;
    }
}
