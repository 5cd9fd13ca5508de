/*
 * Drives the Facebook screen's tab bar by hand: one click sets the pager position and both tab
 * icons together. Page 1 and this icon pair must therefore stay in step.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Facebook_Downloader;

/**
 * Moves the pager to page 1 and swaps the tab icons, so the downloads icon shows pressed.
 * FacebookFirstTabClickListener does the reverse for page 0.
 */
public final class FacebookDownloadsTabClickListener implements View.OnClickListener {
    /**
     * The activity whose viewPager, facebookButton and downloadButton are changed; it is held for
     * as long as the listener lives.
     */
    public final Activity_Facebook_Downloader activity;
    @Override
    public final void onClick(View view) {
        activity.viewPager.setCurrentItem(1);
        activity.facebookButton.setImageDrawable(activity.getDrawable(R.drawable.ic_facebook_unpress_01));
        activity.downloadButton.setImageDrawable(activity.getDrawable(R.drawable.ic_downloads_press_01_01_new));
    }
    public FacebookDownloadsTabClickListener(Activity_Facebook_Downloader activity_Facebook_Downloader) {
        this.activity = activity_Facebook_Downloader;
    }
}
