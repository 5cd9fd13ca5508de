/*
 * Forwards a click on the back control of the Instagram screen to that activity's onBackPressed.
 * Any override of onBackPressed there therefore also governs this button.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Instagram;

public final class InstagramBackClickListener implements View.OnClickListener {
    public final Activity_Instagram activity;

    public InstagramBackClickListener(Activity_Instagram activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
