/*
 * Turns on multi-select mode in Activity_Whatsapp_Downloader for whichever viewPager page is
 * showing. It reads the current page and checks that the matching fragment's statusAdapter exists.
 * It then swaps the activity's layout to the selection bar, puts the adapter into selection mode
 * and locks swiping. The two pages differ only in which action button is shown.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

/**
 * Click listener for the download button in WhatsApp downloader.
 * Enables selection of multiple items for bulk download/delete operations.
 */
public final class StartSelectionClickListener implements View.OnClickListener {
    /**
     * The pager, fragments and views are all reached through this activity's fields, so they must
     * already be set up when a click arrives.
     */
    public final Activity_Whatsapp_Downloader activity;

    public StartSelectionClickListener(Activity_Whatsapp_Downloader activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity_Whatsapp_Downloader activity = this.activity;
        
        // Page 0 is statuses and page 1 is saved media. A null adapter on either page falls
        // through to the "No Data Found" toast.
        if (activity.viewPager.getCurrentItem() == 0) {
            // Handle statuses tab
            if (activity.statusesFragment.statusAdapter != null) {
                // Selection mode hides the tabs, the ad and the WhatsApp buttons and shows the
                // action bar. Statuses offer download but not delete.
                activity.downloadLayout.setVisibility(View.VISIBLE);
                activity.adLayout.setVisibility(View.GONE);
                activity.selectionLayout.setVisibility(View.VISIBLE);
                activity.whatsappButtonLayout.setVisibility(View.GONE);
                // Both buttons are set on every entry because an earlier entry from the saved page
                // may have left deleteButton visible.
                activity.deleteButton.setVisibility(View.GONE);
                activity.downloadButton.setVisibility(View.VISIBLE);
                activity.tabLayout.setVisibility(View.GONE);
                
                // Enable selection mode
                activity.statusesFragment.statusAdapter.setSelectionMode(true);
                // Swiping is turned off while items are selectable, so a selection cannot carry
                // over to another page.
                activity.viewPager.setSwipeable(false);
                // Returning here skips the "No Data Found" toast at the end.
                return;
            }
        } else {
            // Any page other than 0 or 1 returns quietly, without the toast.
            if (activity.viewPager.getCurrentItem() != 1) {
                return;
            }
            // Handle saved media tab
            if (activity.downloadsFragment.statusAdapter != null) {
                // This is the same layout change as on page 0 except for the two action buttons.
                activity.downloadLayout.setVisibility(View.VISIBLE);
                activity.adLayout.setVisibility(View.GONE);
                // Saved media offers delete but not download, the reverse of the statuses page.
                activity.deleteButton.setVisibility(View.VISIBLE);
                activity.downloadButton.setVisibility(View.GONE);
                activity.selectionLayout.setVisibility(View.VISIBLE);
                activity.whatsappButtonLayout.setVisibility(View.GONE);
                activity.tabLayout.setVisibility(View.GONE);
                
                // Enable selection mode
                activity.downloadsFragment.statusAdapter.setSelectionMode(true);
                // Swiping is locked here for the same reason as on page 0.
                activity.viewPager.setSwipeable(false);
                return;
            }
        }
        
        // Show message if no data found
        Toast.makeText(activity, "No Data Found...", Toast.LENGTH_SHORT).show();
    }
}
