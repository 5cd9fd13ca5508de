/*
 * Handles the back control of the status image viewer, showing an interstitial ad before leaving
 * when the shared counter reaches 3.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.media.MediaUtils;
import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

import java.util.Objects;

public final class WpImageBackClickListener implements View.OnClickListener {
    public final Activity_WPImageViewed activity;

    public WpImageBackClickListener(Activity_WPImageViewed activity_WPImageViewed) {
        this.activity = activity_WPImageViewed;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_WPImageViewed activity_WPImageViewed = this.activity;
        Objects.requireNonNull(activity_WPImageViewed);
        // Every third back press shows the interstitial ad, if one is loaded.
        if (MediaUtils.interstitialCounter == 3) {
            // The counter is reset before the ad check, so a turn at 3 is used up even when no ad
            // is loaded.
            MediaUtils.interstitialCounter = 0;
            try {
                // The ad is read from a static field of Activity_Whatsapp_Downloader, not from
                // this activity.
                InterstitialAd interstitialAd = Activity_Whatsapp_Downloader.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(activity_WPImageViewed);
                    // The shared flag is set only when an ad exists and show returns without
                    // throwing. Exceptions are printed.
                    DownloaderApplication.appOpenManager.isShowingAd = Boolean.TRUE;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This runs in every case, after any ad has been shown.
        activity_WPImageViewed.onBackPressed();
    }
}
