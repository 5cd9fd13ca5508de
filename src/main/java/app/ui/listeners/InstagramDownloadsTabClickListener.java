/*
 * Sets Activity_Instagram's pager to the downloads page and swaps both tab icons in the same
 * click, so the page and the icon state change together.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Instagram;

/**
 * Click listener that switches the Instagram screen to the Downloads tab
 * and updates the navigation icons.
 */
public final class InstagramDownloadsTabClickListener implements View.OnClickListener {
    /**
     * The activity whose viewPager, instaButton and downloadButton are changed.
     */
    public final Activity_Instagram activity;

    /**
     * Holds the activity for as long as the listener stays attached to a view.
     */
    public InstagramDownloadsTabClickListener(Activity_Instagram activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Icons are set right here rather than left to a page listener. Position 1 must stay the
        // Downloads page for these icons to match.
        Activity_Instagram activity = this.activity;
        // Switch to second tab (position 1)
        activity.viewPager.setCurrentItem(1);
        // Update navigation icons to reflect Downloads tab selected
        activity.instaButton.setImageDrawable(activity.getDrawable(R.drawable.ic_insta_unpress_01_new));
        // This pressed Downloads icon is the Instagram variant. The first-tab listener restores
        // the shared unpressed one.
        activity.downloadButton.setImageDrawable(activity.getDrawable(R.drawable.ic_downloads_press_01_01_insta));
    }
}
