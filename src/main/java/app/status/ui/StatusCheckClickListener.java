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
        int z;
        WhatsappPictureAdapter adapter = this.adapter;
        int intValue = (Integer) view.getTag();
        boolean isChecked = !WhatsappPictureAdapter.statusList.get(intValue).isChecked;
        WhatsappPictureAdapter.statusList.get(intValue).setChecked(isChecked);
        if (isChecked) {
            z = adapter.checkedCount + 1;
        } else {
            z = adapter.checkedCount - 1;
        }
        adapter.checkedCount = z;
        ((Activity_Whatsapp_Downloader) adapter.selectionListener).updateSelectedCount(adapter.checkedCount);
        adapter.allChecked = adapter.checkedCount == adapter.itemCount;
    }
}
