/*
 * Click handler that routes a back button in Activity_ImagePagerView to the activity's own
 * onBackPressed, so a tap behaves like the system back key.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_ImagePagerView;

public final class ImagePagerBackClickListener implements View.OnClickListener {
    public ImagePagerBackClickListener(Activity_ImagePagerView activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public final Activity_ImagePagerView activity;
}
