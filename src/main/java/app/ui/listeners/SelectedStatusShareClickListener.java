/*
 * Share handler for Activity_Whatsapp_Downloader's multi-select mode. It picks the adapter for the
 * current ViewPager page: page 0 uses the statuses adapter and any other page uses the saved
 * adapter. It rebuilds that adapter's path list from the checked entries of the matching static
 * list, then passes the list to shareFiles.
 */
package app.ui.listeners;

import android.view.View;

import app.status.ui.WhatsappPictureAdapter;
import app.status.ui.WhatsappSavedAdapter;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import java.util.ArrayList;

public final class SelectedStatusShareClickListener implements View.OnClickListener {
    public SelectedStatusShareClickListener(Activity_Whatsapp_Downloader activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> paths;
        Activity_Whatsapp_Downloader activity = this.activity;
        // collect the checked items of the visible page
        if (activity.viewPager.getCurrentItem() == 0) {
            WhatsappPictureAdapter whatsappPictureAdapter = activity.statusesFragment.statusAdapter;
            // A page whose fragment has no adapter yet turns the click into a no-op.
            if (whatsappPictureAdapter == null) {
                return;
            }
            // The path list is cleared first so repeated taps don't append duplicates; two checked
            // items shared twice still yield two paths.
            if (whatsappPictureAdapter.sharePaths.size() != 0) {
                whatsappPictureAdapter.sharePaths.clear();
            }
            for (Model_Status status : WhatsappPictureAdapter.statusList) {
                if (status.isChecked()) {
                    whatsappPictureAdapter.sharePaths.add(status.getFull_path());
                }
            }
            // The adapter's own list is passed on, not a copy, so shareFiles receives the same
            // field that later clicks clear and refill.
            paths = whatsappPictureAdapter.sharePaths;
        } else {
            WhatsappSavedAdapter whatsappSavedAdapter = activity.downloadsFragment.statusAdapter;
            if (whatsappSavedAdapter == null) {
                return;
            }
            if (whatsappSavedAdapter.selectedPaths.size() != 0) {
                whatsappSavedAdapter.selectedPaths.clear();
            }
            for (Model_Status status : WhatsappSavedAdapter.savedList) {
                if (status.isChecked()) {
                    whatsappSavedAdapter.selectedPaths.add(status.getFull_path());
                }
            }
            paths = whatsappSavedAdapter.selectedPaths;
        }
        activity.shareFiles(activity, paths);
    }

    public final Activity_Whatsapp_Downloader activity;
}
