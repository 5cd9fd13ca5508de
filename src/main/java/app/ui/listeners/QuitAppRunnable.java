/*
 * Runnable that starts Activity_QuitApp and then works on the old Activity_Downloader_Main: it
 * closes loadingDialog and shows homeInterstitialAd. The activity launch sits outside the try, so
 * it always runs before the dialog and ad steps. Those later steps share one try, and any
 * exception they throw is swallowed.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;
import obsaro.storysaver.allvideodwonloader.activity.Activity_QuitApp;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

/**
 * Opens Activity_QuitApp, then dismisses the loading dialog and shows interstitialAd if it exists and
 * the activity is not paused.
 */
public final class QuitAppRunnable implements Runnable {
    public final Activity_Downloader_Main activity;

    public QuitAppRunnable(Activity_Downloader_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity_Downloader_Main a = activity;

        Intent i = new Intent(a, Activity_QuitApp.class);
        a.startActivity(i);

        try {
            // The dismiss is skipped entirely while the activity is finishing.
            if (!a.isFinishing()) {
                Dialog dialog = a.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    a.loadingDialog.dismiss();
                }
            }

            InterstitialAd interstitialAd = a.homeInterstitialAd;
            // When paused is true the ad is not shown, and it stays stored in homeInterstitialAd
            // for a later caller.
            if (interstitialAd != null && !a.paused) {
                interstitialAd.show(a);
                // Set only after interstitialAd.show returns without throwing. Any exception in this block
                // is ignored.
                DownloaderApplication.appOpenManager.isShowingAd = Boolean.TRUE;
            }
        } catch (Exception ignored) {
        }
    }
}
