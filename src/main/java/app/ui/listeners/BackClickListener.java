/*
 * Makes a clicked view act like the system back button by passing the click to the feedback
 * activity's onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_FeedbackUs;

public final class BackClickListener implements View.OnClickListener {
    public final Activity_FeedbackUs activity;
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
    public BackClickListener(Activity_FeedbackUs activity_FeedbackUs) {
        this.activity = activity_FeedbackUs;
    }
}
