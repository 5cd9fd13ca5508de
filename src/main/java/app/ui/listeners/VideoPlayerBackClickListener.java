/*
 * Click handler that routes a back button in Activity_VideoPlayer to the activity's own
 * onBackPressed, so a tap behaves like the system back key.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_VideoPlayer;

public final class VideoPlayerBackClickListener implements View.OnClickListener {
    public VideoPlayerBackClickListener(Activity_VideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public final Activity_VideoPlayer activity;
}
