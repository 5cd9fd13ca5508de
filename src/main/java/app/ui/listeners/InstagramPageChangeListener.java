/*
 * Swaps the two bottom icons of the Instagram screen when the pager changes page. The pressed
 * image marks the current page.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;

import androidx.viewpager.widget.ViewPager;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Instagram;

public class InstagramPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Activity_Instagram activity;

    public InstagramPageChangeListener(Activity_Instagram activity_Instagram) {
        this.activity = activity_Instagram;
    }

    @SuppressLint("ResourceAsColor")
    public void onPageSelected(int position) {
        // Page 0 highlights the Instagram icon; any other index highlights the downloads icon.
        if (position == 0) {
            this.activity.instaButton.setImageDrawable(this.activity.getDrawable(R.drawable.ic_insta_press_01_new));
            this.activity.downloadButton.setImageDrawable(this.activity.getDrawable(R.drawable.ic_downloads_unpress_01_01_new));
            return;
        }
        // Reached for every position other than 0, not just 1.
        this.activity.instaButton.setImageDrawable(this.activity.getDrawable(R.drawable.ic_insta_unpress_01_new));
        this.activity.downloadButton.setImageDrawable(this.activity.getDrawable(R.drawable.ic_downloads_press_01_01_insta));
    }

    /**
     * Left empty; the icons change only in onPageSelected.
     */
    public void onPageScrolled(int i2, float f2, int i3) {
    }

    /**
     * Left empty; only the final selected page matters for the icons.
     */
    public void onPageScrollStateChanged(int state) {
    }
}
