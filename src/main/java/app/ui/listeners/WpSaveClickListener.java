/*
 * Saves the status shown on the current pager page, then swaps the download control for the delete
 * control.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;

import java.util.Objects;

public final class WpSaveClickListener implements View.OnClickListener {
    public final Activity_WPImageViewed activity;

    public WpSaveClickListener(Activity_WPImageViewed activity_WPImageViewed) {
        this.activity = activity_WPImageViewed;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_WPImageViewed activity_WPImageViewed = this.activity;
        Objects.requireNonNull(activity_WPImageViewed);
        try {
            // A null or empty list does nothing. Otherwise the item comes from the pager's current
            // position: position 2 saves statusList.get(2).
            if (activity_WPImageViewed.statusList != null && activity_WPImageViewed.statusList.size() != 0) {
                // API 30 and above goes through saveStatus. Older versions copy to a fixed
                // path under /storage/emulated/0.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    activity_WPImageViewed.saveStatus(activity_WPImageViewed, activity_WPImageViewed.statusList.get(activity_WPImageViewed.viewPager.getCurrentItem()).getFull_path());
                    // The layouts are swapped only after the save call returns. If it throws, the
                    // exception is printed and both controls stay as they were.
                    activity_WPImageViewed.deleteLayout.setVisibility(View.VISIBLE);
                    activity_WPImageViewed.downloadLayout.setVisibility(View.GONE);
                } else {
                    // At API 29 and below, the file is copied into a fixed folder under
                    // /storage/emulated/0, then the same layout swap follows.
                    activity_WPImageViewed.copyRecursively(activity_WPImageViewed.statusList.get(activity_WPImageViewed.viewPager.getCurrentItem()).getFull_path(), "/storage/emulated/0/Download/All Video Downloader/WhatsApp/");
                    activity_WPImageViewed.deleteLayout.setVisibility(View.VISIBLE);
                    activity_WPImageViewed.downloadLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
