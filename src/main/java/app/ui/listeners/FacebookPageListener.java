/*
 * Keeps the two bottom navigation icons of the Facebook downloader screen in step with the pager.
 * On each page selection, one icon is shown pressed and the other unpressed. Scroll progress and
 * scroll state changes are ignored.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Facebook_Downloader;

/**
 * Page change listener for the Facebook ViewPager.
 * Updates navigation icons based on selected tab.
 */
public class FacebookPageListener implements ViewPager.OnPageChangeListener {

    public final Activity_Facebook_Downloader activity;

    public FacebookPageListener(Activity_Facebook_Downloader activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Not used
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Not used
    }

    @Override
    public void onPageSelected(int position) {
        // Only position 0 counts as the Facebook tab. Any other position, such as 1 or higher, is
        // treated as the downloads page and moves the pressed state to the download icon.
        if (position == 0) {
            // First tab selected
            activity.facebookButton.setImageDrawable(activity.getDrawable(R.drawable.ic_facebook_press_01));
            activity.downloadButton.setImageDrawable(activity.getDrawable(R.drawable.ic_downloads_unpress_01_01_new));
        } else {
            // Second tab selected (Downloads)
            activity.facebookButton.setImageDrawable(activity.getDrawable(R.drawable.ic_facebook_unpress_01));
            activity.downloadButton.setImageDrawable(activity.getDrawable(R.drawable.ic_downloads_press_01_01_new));
        }
    }
}
