/*
 * Click handler that forwards a tap to the creation activity's onBackPressed, the same path the
 * system back key takes.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Creation;

/**
 * Holds the activity reference for the listener's lifetime.
 */
public final class CreationBackClickListener implements View.OnClickListener {
    public final Activity_Creation activity;

    public CreationBackClickListener(Activity_Creation activity_Creation) {
        this.activity = activity_Creation;
    }

    public final void onClick(View it) {
        this.activity.onBackPressed();
    }
}
