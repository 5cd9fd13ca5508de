/*
 * Receives the result of an interstitial ad load and publishes it through the static
 * interstitialAd field of Activity_Whatsapp_Downloader, so other code reads that field rather than
 * this callback. A loaded ad gets a WhatsappInterstitialCallback for its full-screen events. A
 * failed load clears both the field and the app-open manager's isShowingAd flag.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

public class AdLoaderCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        Activity_Whatsapp_Downloader.interstitialAd = null;
        DownloaderApplication.appOpenManager.isShowingAd = false;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        Activity_Whatsapp_Downloader.interstitialAd = ad;
        Activity_Whatsapp_Downloader.interstitialAd.setFullScreenContentCallback(new WhatsappInterstitialCallback(this));
    }

    public AdLoaderCallback(Activity_Whatsapp_Downloader activity) {
        this.activity = activity;
    }

    public final Activity_Whatsapp_Downloader activity;
}
