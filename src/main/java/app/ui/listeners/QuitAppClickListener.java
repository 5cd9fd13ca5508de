/*
 * Exit button handler for the quit screen. It sets the shared isShowingAd flag, then finishes the
 * whole task.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_QuitApp;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

public final class QuitAppClickListener implements View.OnClickListener {
    public final Activity_QuitApp activity;

    public QuitAppClickListener(Activity_QuitApp activity_QuitApp) {
        this.activity = activity_QuitApp;
    }

    public final void onClick(View view) {
        Activity quitActivity = this.activity;
        // Set before finishing, so the flag is already true while the app closes; nothing here
        // clears it.
        DownloaderApplication.appOpenManager.isShowingAd = true;
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity.
        quitActivity.finishAffinity();
    }
}
