/*
 * Saves the statuses checked on the first pager page into the download folder, then leaves
 * selection mode. It rebuilds the adapter's selectedPaths from the checked entries of the shared
 * status list. Each selected file not already in the target folder is saved and counted.
 * Afterwards the normal layout returns. Other pages do nothing.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.status.ui.WhatsappPictureAdapter;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import java.io.File;

public final class SaveSelectedStatusesClickListener implements View.OnClickListener {
    public final Activity_Whatsapp_Downloader activity;

    public SaveSelectedStatusesClickListener(Activity_Whatsapp_Downloader activity_Whatsapp_Downloader) {
        this.activity = activity_Whatsapp_Downloader;
    }

    public final void onClick(View it) {
        Activity_Whatsapp_Downloader activity = this.activity;
        // Only page 0, the statuses list, is handled here. On other pages the tap has no effect.
        if (activity.viewPager.getCurrentItem() == 0) {
            WhatsappPictureAdapter statusesAdapter = activity.statusesFragment.statusAdapter;
            if (statusesAdapter != null) {
                // selectedPaths is rebuilt from scratch on every tap, so entries from an earlier
                // save never repeat.
                if (statusesAdapter.selectedPaths.size() != 0) {
                    statusesAdapter.selectedPaths.clear();
                }
                for (Model_Status checkedStatus : WhatsappPictureAdapter.statusList) {
                    if (checkedStatus.isChecked()) {
                        statusesAdapter.selectedPaths.add(checkedStatus.getFull_path());
                    }
                }
                // With no checked statuses, only the prompt toast is shown; the layout is still
                // reset below.
                if (statusesAdapter.selectedPaths.size() != 0) {
                    int index = 0;
                    while (index < statusesAdapter.selectedPaths.size()) {
                        File file = new File(statusesAdapter.selectedPaths.get(index));
                        // Above API 29 the name is the one saveToGallery writes: after the last "%2F".
                        String name = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? statusesAdapter.selectedPaths.get(index).split("%2F")[statusesAdapter.selectedPaths.get(index).split("%2F").length - 1] : file.getName();
                        // A file with the same name in the target folder is skipped, so saving
                        // twice does not duplicate it.
                        if (!new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/", name).exists()) {
                            // Above API 29 the path is a content URI and goes through
                            // saveToGallery. Older versions copy the plain file path directly.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                statusesAdapter.saveToGallery(statusesAdapter.context, statusesAdapter.selectedPaths.get(index));
                            } else {
                                statusesAdapter.copyRecursively(statusesAdapter.selectedPaths.get(index), "/storage/emulated/0/Download/All Video Downloader/WhatsApp/", statusesAdapter.lastHolder);
                            }
                            // Counts only files actually saved, not skipped ones.
                            statusesAdapter.incrementCounter();
                        }
                        index++;
                    }
                    // Shown whenever at least one status was selected, even if every file was
                    // skipped as already present.
                    Toast.makeText(statusesAdapter.context, "Status Saved", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(statusesAdapter.context, "Please Select Images or videos", Toast.LENGTH_SHORT).show();
                }
                // Restores the non-selection layout after either toast.
                activity.whatsappButtonLayout.setVisibility(View.VISIBLE);
                activity.downloadLayout.setVisibility(View.GONE);
                activity.selectionLayout.setVisibility(View.GONE);
                activity.adLayout.setVisibility(View.VISIBLE);
                activity.tabLayout.setVisibility(View.VISIBLE);
                activity.statusesFragment.statusAdapter.setSelectionMode(false);
                activity.statusesFragment.statusAdapter.clearSelection();
                // Marks the activity's lists as stale so they can be reloaded.
                activity.refreshNeeded = true;
                activity.viewPager.setSwipeable(true);
                return;
            }
            // Shown when the statuses fragment has not yet created its adapter.
            Toast.makeText(activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
        }
    }
}
