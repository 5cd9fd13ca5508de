/*
 * Close button of selection mode in Activity_Whatsapp_Downloader. It picks the adapter of the
 * pager page on screen: statusesFragment on page 0 or downloadsFragment on page 1. It restores the
 * normal layouts, turns selection mode off on that adapter and clears its selection, then sets
 * refreshNeeded and turns pager swiping back on.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

/**
 * Leaves selection mode on the current page by hiding the selection bars, restoring the normal
 * bars and clearing the selection.
 */
public final class CloseSelectionClickListener implements View.OnClickListener {
    /**
     * The activity whose pager, layouts and fragments are switched; it is held for as long as the
     * listener lives.
     */
    public final Activity_Whatsapp_Downloader activity;
    @Override
    public final void onClick(View view) {
        Activity_Whatsapp_Downloader whatsapp_Downloader = this.activity;
        // Page 0 maps to the statuses list and page 1 to the downloads list, going by which
        // fragment's adapter each branch uses.
        if (whatsapp_Downloader.viewPager.getCurrentItem() == 0) {
            // If the page's adapter does not exist yet, nothing changes.
            if (whatsapp_Downloader.statusesFragment.statusAdapter == null) {
                return;
            }
            // Both pages make the same five visibility changes and the same adapter calls; only
            // the fragment differs.
            whatsapp_Downloader.selectionLayout.setVisibility(View.GONE);
            whatsapp_Downloader.whatsappButtonLayout.setVisibility(View.VISIBLE);
            whatsapp_Downloader.downloadLayout.setVisibility(View.GONE);
            whatsapp_Downloader.adLayout.setVisibility(View.VISIBLE);
            whatsapp_Downloader.tabLayout.setVisibility(View.VISIBLE);
            whatsapp_Downloader.statusesFragment.statusAdapter.setSelectionMode(false);
            whatsapp_Downloader.statusesFragment.statusAdapter.clearSelection();
        } else {
            // Pages other than 0 and 1 are ignored, as is page 1 without an adapter.
            if (whatsapp_Downloader.viewPager.getCurrentItem() != 1 || whatsapp_Downloader.downloadsFragment.statusAdapter == null) {
                return;
            }
            whatsapp_Downloader.selectionLayout.setVisibility(View.GONE);
            whatsapp_Downloader.whatsappButtonLayout.setVisibility(View.VISIBLE);
            whatsapp_Downloader.downloadLayout.setVisibility(View.GONE);
            whatsapp_Downloader.adLayout.setVisibility(View.VISIBLE);
            whatsapp_Downloader.tabLayout.setVisibility(View.VISIBLE);
            whatsapp_Downloader.downloadsFragment.statusAdapter.setSelectionMode(false);
            whatsapp_Downloader.downloadsFragment.statusAdapter.clearSelection();
        }
        // Reached only after a selection was cleared on page 0 or 1. Marks the screen for refresh
        // and turns swiping back on.
        whatsapp_Downloader.refreshNeeded = true;
        whatsapp_Downloader.viewPager.setSwipeable(true);
    }
    public CloseSelectionClickListener(Activity_Whatsapp_Downloader activity_Whatsapp_Downloader) {
        this.activity = activity_Whatsapp_Downloader;
    }
}
