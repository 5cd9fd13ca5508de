package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;
import obsaro.storysaver.allvideodwonloader.activity.Activity_QuitApp;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

/**
 * Opens Activity_QuitApp, then dismisses the loading dialog and shows nativeAd if it exists and
 * the activity is not paused.
 */
public final class DelayedRefreshRunnable implements Runnable {
    public final Activity_Downloader_Main activity;

    public DelayedRefreshRunnable(Activity_Downloader_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity_Downloader_Main a = activity;

        Intent i = new Intent(a, Activity_QuitApp.class);
        a.startActivity(i);

        try {
            if (!a.isFinishing()) {
                Dialog dialog = a.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    a.loadingDialog.dismiss();
                }
            }

            e.f.b.b.a.a0.a nativeAd = a.nativeAd;
            if (nativeAd != null && !a.paused) {
                nativeAd.d(a);
                // Set only after nativeAd.d returns without throwing. Any exception in this block
                // is ignored.
                DownloaderApplication.appOpenManager.adShowing = Boolean.TRUE;
            }
        } catch (Exception ignored) {
        }
    }
}
