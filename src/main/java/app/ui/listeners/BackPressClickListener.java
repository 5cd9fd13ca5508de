/*
 * Forwards a click on whatever view it is attached to into the image viewer activity's
 * onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Image_View;

public final class BackPressClickListener implements View.OnClickListener {
    public final Activity_Image_View activity;

    public BackPressClickListener(Activity_Image_View activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
