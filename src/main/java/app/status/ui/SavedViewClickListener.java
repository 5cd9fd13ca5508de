package app.status.ui;

import android.content.Intent;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

/**
 * Opens a saved file in the viewer activity when its row is tapped, or toggles the row's selection
 * while the adapter is in selection mode. The viewer receives the path, the entry's type as a
 * string, the row position and fixed marker extras. The toggle branch keeps the entry flag, the
 * check box, checkedCount and allChecked in step, the same way the share and delete listeners do.
 */
public final class SavedViewClickListener implements View.OnClickListener {

    public final WhatsappSavedAdapter.SavedHolder holder;

    public SavedViewClickListener(WhatsappSavedAdapter.SavedHolder savedHolder) {
        this.holder = savedHolder;
    }

    @Override
    public final void onClick(View view) {
        int newCount;
        WhatsappSavedAdapter.SavedHolder savedHolder = this.holder;
        WhatsappSavedAdapter adapter = savedHolder.adapter;
        boolean allSelected = false;
        if (!adapter.selectionMode) {
            // With an empty list or a negative getAdapterPosition() value, nothing is opened.
            if (WhatsappSavedAdapter.savedList.size() != 0 && savedHolder.getAdapterPosition() >= 0) {
                String full_path = WhatsappSavedAdapter.savedList.get(savedHolder.getAdapterPosition()).getFull_path();
                // The MIME type is stored only on the adapter; the intent below does not carry it.
                adapter.currentMimeType = WhatsappSavedAdapter.getMimeType(full_path);

                Intent intent = new Intent(adapter.context, Activity_WPImageViewed.class);
                intent.putExtra("video", full_path);
                // Concatenating the type with an empty string turns it into text, so this extra is
                // always a String.
                intent.putExtra("type", "" + WhatsappSavedAdapter.savedList.get(savedHolder.getAdapterPosition()).getType());
                intent.putExtra("atype", "1");
                intent.putExtra("SAVED", true);
                intent.putExtra("pos", savedHolder.getAdapterPosition());
                intent.putExtra("del", "del");
                // REORDER_TO_FRONT brings a viewer instance already running in the task to the
                // front instead of starting a new one, and NO_ANIMATION suppresses the transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                adapter.context.startActivity(intent);
            }
        } else {
            // Index 0 counts as valid; only a negative tag value is ignored.
            int rowIndex = (Integer) view.getTag();
            if (rowIndex >= 0) {
                boolean isChecked = !WhatsappSavedAdapter.savedList.get(rowIndex).isChecked;
                WhatsappSavedAdapter.savedList.get(rowIndex).setChecked(isChecked);
                if (isChecked) {
                    this.holder.checkBox.setChecked(true);
                    newCount = adapter.checkedCount + 1;
                } else {
                    this.holder.checkBox.setChecked(false);
                    newCount = adapter.checkedCount - 1;
                }
                adapter.checkedCount = newCount;
                ((Activity_Whatsapp_Downloader) adapter.callback).updateSelectedCount(adapter.checkedCount);
                if (adapter.checkedCount == adapter.itemCount) {
                    allSelected = true;
                }
                adapter.allChecked = allSelected;
            }
        }
    }
}
