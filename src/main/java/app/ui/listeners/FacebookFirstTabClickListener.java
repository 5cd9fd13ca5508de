/*
 * Handles a click on the first tab of Activity_Facebook_Downloader by setting the pager and both
 * tab icons directly. Page 0 and this icon pair must therefore stay in step.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Facebook_Downloader;

/**
 * Moves the pager to page 0 and shows the first tab's icon pressed and the downloads icon
 * unpressed. This mirrors FacebookDownloadsTabClickListener.
 */
public final class FacebookFirstTabClickListener implements View.OnClickListener {

    public final Activity_Facebook_Downloader activity;

    @Override
    public final void onClick(View view) {
        // If page 0 is already showing, the page stays the same, but both icons are still reset.
        activity.viewPager.setCurrentItem(0);
        activity.facebookButton.setImageDrawable(activity.getDrawable(R.drawable.ic_facebook_press_01));
        activity.downloadButton.setImageDrawable(activity.getDrawable(R.drawable.ic_downloads_unpress_01_01_new));
    }
    public FacebookFirstTabClickListener(Activity_Facebook_Downloader activity_Facebook_Downloader) {
        this.activity = activity_Facebook_Downloader;
    }
}
