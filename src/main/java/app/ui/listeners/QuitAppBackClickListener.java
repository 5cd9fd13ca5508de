/*
 * Click handler that forwards a tap to the quit screen's onBackPressed, the same path as the
 * system back key.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_QuitApp;

public final class QuitAppBackClickListener implements View.OnClickListener {
    public final Activity_QuitApp activity;

    public QuitAppBackClickListener(Activity_QuitApp activity_QuitApp) {
        this.activity = activity_QuitApp;
    }

    /**
     * Performs the back action for the stored activity.
     */
    public final void onClick(View it) {
        this.activity.onBackPressed();
    }
}
