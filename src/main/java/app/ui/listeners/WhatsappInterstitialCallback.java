/*
 * Full-screen callbacks for the static Activity_Whatsapp_Downloader.interstitialAd. When the ad
 * shows, the static reference is cleared and the shared isShowingAd flag is set. On dismissal both
 * are cleared and a replacement load starts with a new AdLoaderCallback bound to the same
 * activity, so each shown ad leads to the next load. A failure to show only resets the flag.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

import java.util.Objects;

/**
 * Holds the AdLoaderCallback that produced the ad, and reads only its activity field.
 */
public class WhatsappInterstitialCallback extends FullScreenContentCallback {
    public WhatsappInterstitialCallback(AdLoaderCallback adLoaderCallback) {
        this.callback = adLoaderCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The flag and static ad are cleared before the next one is requested, so the old ad is
        // not shown again.
        DownloaderApplication.appOpenManager.isShowingAd = false;
        Activity_Whatsapp_Downloader.interstitialAd = null;
        Activity_Whatsapp_Downloader activity = this.callback.activity;
        // Throws NullPointerException if the loader held no activity, before any new load is
        // requested.
        Objects.requireNonNull(activity);
        // load a fresh interstitial for the next time
        AdRequest adRequest = new AdRequest.Builder().build();
        // The new AdLoaderCallback takes over handling the next loaded ad.
        InterstitialAd.load(activity, DownloaderApplication.getInterstitialId(), adRequest, new AdLoaderCallback(activity));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // On error only the flag is reset, and the static ad reference is left as it was.
        DownloaderApplication.appOpenManager.isShowingAd = false;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The static reference is dropped as soon as this fires, so the same ad cannot be shown
        // twice. The flag stays true until the dismiss or show-failure callback resets it.
        Activity_Whatsapp_Downloader.interstitialAd = null;
        DownloaderApplication.appOpenManager.isShowingAd = true;
    }

    public final AdLoaderCallback callback;
}
