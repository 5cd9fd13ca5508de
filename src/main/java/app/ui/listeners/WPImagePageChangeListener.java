/*
 * Updates the status viewer each time a page is selected. It shows the selected file's name and
 * switches between the delete and download controls, depending on whether a file of that name
 * already exists in the fixed WhatsApp folder under Download.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class WPImagePageChangeListener implements ViewPager.OnPageChangeListener {

    public final Activity_WPImageViewed activity;

    public WPImagePageChangeListener(Activity_WPImageViewed activity_WPImageViewed) {
        this.activity = activity_WPImageViewed;
    }

    @Override
    public void onPageSelected(int position) {
        Objects.requireNonNull(this.activity);
        ArrayList<Model_Status> statuses = this.activity.statusList;
        // With no statuses the method returns before touching the name or the controls, so they
        // keep their previous state.
        if (statuses == null || statuses.size() == 0) {
            return;
        }
        // When delExtra is "del", the name is the last path segment as File.getName reads it;
        // delExtra must be non-null, and position must index statusList.
        if (this.activity.delExtra.equals("del")) {
            File file = new File(this.activity.statusList.get(position).getFull_path());
            this.activity.nameText.setText(file.getName());
            // Only the name is kept, so any file of the same name saved in this folder counts as
            // already downloaded.
            File savedFile = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/", file.getName());
            if (savedFile.exists()) {
                this.activity.deleteLayout.setVisibility(View.VISIBLE);
                this.activity.downloadLayout.setVisibility(View.GONE);
                return;
            }
        } else {
            // Otherwise the name is the text after the last "%2F". For example, "a%2Fb%2Fc.jpg"
            // gives "c.jpg", a path with no "%2F" is used whole, and "x%2F" gives "x" because split
            // drops trailing empty strings.
            this.activity.nameText.setText(this.activity.statusList.get(position).getFull_path().split("%2F")[(this.activity.statusList.get(position).getFull_path().split("%2F")).length - 1]);
            File savedFile = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/", this.activity.statusList.get(position).getFull_path().split("%2F")[(this.activity.statusList.get(position).getFull_path().split("%2F")).length - 1]);
            if (savedFile.exists()) {
                this.activity.deleteLayout.setVisibility(View.VISIBLE);
                this.activity.downloadLayout.setVisibility(View.GONE);
                return;
            }
        }
        // Reached when neither branch finds a matching saved file, so download is offered instead
        // of delete.
        this.activity.deleteLayout.setVisibility(View.GONE);
        this.activity.downloadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
