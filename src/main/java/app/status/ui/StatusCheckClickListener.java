/*
 * Handles a click on a status row's check view. It reads the row index from the view tag and flips
 * that status's isChecked flag in the shared static statusList. It then moves the adapter's
 * checkedCount by one to match and pushes the new count to the hosting activity.
 */
package app.status.ui;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

/**
 * Toggles one status's checked flag and reports the new count. It does not touch any checkbox.
 * There is no range check, so the tag must be a valid statusList index.
 */
public final class StatusCheckClickListener implements View.OnClickListener {
    public final WhatsappPictureAdapter adapter;

    public StatusCheckClickListener(WhatsappPictureAdapter whatsappPictureAdapter) {
        this.adapter = whatsappPictureAdapter;
    }

    @Override
    public final void onClick(View view) {
        int newCount;
        WhatsappPictureAdapter adapter = this.adapter;
        int rowIndex = (Integer) view.getTag();
        boolean isChecked = !WhatsappPictureAdapter.statusList.get(rowIndex).isChecked;
        WhatsappPictureAdapter.statusList.get(rowIndex).setChecked(isChecked);
        if (isChecked) {
            newCount = adapter.checkedCount + 1;
        } else {
            newCount = adapter.checkedCount - 1;
        }
        adapter.checkedCount = newCount;
        ((Activity_Whatsapp_Downloader) adapter.selectionListener).updateSelectedCount(adapter.checkedCount);
        // For example, checkedCount 5 with itemCount 5 gives true, and 4 gives false.
        adapter.allChecked = adapter.checkedCount == adapter.itemCount;
    }
}
