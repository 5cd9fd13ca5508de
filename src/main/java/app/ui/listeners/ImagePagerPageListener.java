package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import obsaro.storysaver.allvideodwonloader.activity.Activity_ImagePagerView;

import java.io.File;

/**
 * Page change listener for the image ViewPager.
 * Updates the filename and position indicators when pages change.
 */
public class ImagePagerPageListener implements ViewPager.OnPageChangeListener {

    public final Activity_ImagePagerView activity;

    public ImagePagerPageListener(Activity_ImagePagerView activity) {
        this.activity = activity;
    }

    /**
     * Labels update on every scroll callback, not only on selection. position is the first visible
     * page, so during a drag the labels can still name the neighbouring page.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Update filename display to show current media name
        File file = new File(activity.imagePaths.get(position));
        // imagePaths needs an entry for every page the pager shows, or get(position) throws. The
        // indicator is one-based: position 0 of 5 paths reads "1 / 5".
        activity.nameText.setText(file.getName());
        
        // Update position indicator (e.g., "1 / 5")
        activity.totalText.setText((position + 1) + " / " + activity.imagePaths.size());
        
        // Keep track of current position for other operations
        activity.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Not used but required by interface
    }

    @Override
    public void onPageSelected(int position) {
        // Page selection is handled in onPageScrolled
    }
}
