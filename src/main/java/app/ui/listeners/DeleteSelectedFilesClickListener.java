/*
 * Deletes every checked entry of the shared saved-files list, then leaves selection mode. Deleting
 * or missing files are removed from the list and the adapter is refreshed. A failed delete keeps
 * its entry and suppresses the final success toast. Afterwards the normal button bar, ad area and
 * tabs return, the selection bars hide, swiping is re-enabled, and refreshNeeded is set.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.status.ui.WhatsappSavedAdapter;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

import java.io.File;

public final class DeleteSelectedFilesClickListener implements View.OnClickListener {
    public final Activity_Whatsapp_Downloader activity;

    public DeleteSelectedFilesClickListener(Activity_Whatsapp_Downloader activity_Whatsapp_Downloader) {
        this.activity = activity_Whatsapp_Downloader;
    }

    public final void onClick(View it) {
        Activity_Whatsapp_Downloader activity = this.activity;
        // The downloads fragment's adapter is null until that fragment has created it. In that
        // case only an error toast is shown.
        WhatsappSavedAdapter savedAdapter = activity.downloadsFragment.statusAdapter;
        if (savedAdapter != null) {
            // Set by any single failed delete, so a mix of successes and one failure shows only
            // "Delete Failed".
            boolean failed = false;
            // Walks backwards so removing index i does not shift the entries still to be visited.
            // Example: removing index 3 of 5 leaves indices 0 to 2 unchanged.
            for (int index = WhatsappSavedAdapter.savedList.size() - 1; index >= 0; index--) {
                if (WhatsappSavedAdapter.savedList.get(index).isChecked()) {
                    String path = WhatsappSavedAdapter.savedList.get(index).getFull_path();
                    File fdelete = new File(path);
                    // The entry is removed from the list when the file is deleted or missing, and
                    // kept when deletion fails.
                    if (fdelete.exists()) {
                        if (fdelete.delete()) {
                            savedAdapter.notifyDataSetChanged();
                            System.out.println("file Deleted :" + path);
                        } else {
                            Toast.makeText(savedAdapter.context, "Delete Failed", Toast.LENGTH_SHORT).show();
                            System.out.println("file not Deleted :" + path);
                            failed = true;
                            // Skips the removal below so the undeletable entry stays visible.
                            continue;
                        }
                    }
                    WhatsappSavedAdapter.savedList.remove(index);
                    savedAdapter.notifyDataSetChanged();
                }
            }
            // Shown after the loop only when no deletion failed.
            if (!failed) {
                Toast.makeText(savedAdapter.context, "Delete Success", Toast.LENGTH_SHORT).show();
            }
            // Restores the non-selection layout whether or not any delete failed.
            activity.whatsappButtonLayout.setVisibility(View.VISIBLE);
            activity.downloadLayout.setVisibility(View.GONE);
            activity.selectionLayout.setVisibility(View.GONE);
            activity.adLayout.setVisibility(View.VISIBLE);
            activity.tabLayout.setVisibility(View.VISIBLE);
            // Turning selection mode off and clearing the selection keeps the adapter in step with
            // the hidden selection bar.
            activity.downloadsFragment.statusAdapter.setSelectionMode(false);
            activity.downloadsFragment.statusAdapter.clearSelection();
            // Marks the activity's lists as stale after files changed on disk.
            activity.refreshNeeded = true;
            activity.viewPager.setSwipeable(true);
            return;
        }
        Toast.makeText(activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
    }
}
