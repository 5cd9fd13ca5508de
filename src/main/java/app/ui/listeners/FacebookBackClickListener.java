/*
 * Click handler that forwards a tap to the Facebook downloader activity's onBackPressed, the same
 * path as the system back key.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Facebook_Downloader;

public final class FacebookBackClickListener implements View.OnClickListener {
    public final Activity_Facebook_Downloader activity;

    public FacebookBackClickListener(Activity_Facebook_Downloader activity_Facebook_Downloader) {
        this.activity = activity_Facebook_Downloader;
    }

    /**
     * Performs the back action for the stored activity.
     */
    public final void onClick(View it) {
        this.activity.onBackPressed();
    }
}
