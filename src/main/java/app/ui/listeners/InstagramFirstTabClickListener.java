package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Instagram;

/**
 * Click listener for the first tab of Instagram. Switches to the first tab and updates the icons.
 */
public final class InstagramFirstTabClickListener implements View.OnClickListener {
    public final Activity_Instagram activity;

    public InstagramFirstTabClickListener(Activity_Instagram activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mirrors InstagramDownloadsTabClickListener for position 0. The icon state is set directly here
        // instead of waiting for a page listener.
        Activity_Instagram activity = this.activity;
        // Switch to first tab (position 0)
        activity.viewPager.setCurrentItem(0);
        // Update navigation icons to reflect Instagram tab selected
        activity.instaButton.setImageDrawable(activity.getDrawable(R.drawable.ic_insta_press_01_new));
        // This is the shared unpressed Downloads icon, not the Instagram-specific pressed one used
        // by the other tab listener.
        activity.downloadButton.setImageDrawable(activity.getDrawable(R.drawable.ic_downloads_unpress_01_01_new));
    }
}
