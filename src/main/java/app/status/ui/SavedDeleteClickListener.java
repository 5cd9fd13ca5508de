/*
 * Handles the delete control of a saved-file row in two modes, chosen by the adapter's
 * selectionMode flag. Outside selection mode, it deletes the file at the holder's current adapter
 * position through the adapter's deleteFile and then calls incrementCounter. In selection mode,
 * the tap only toggles that row's checked state and its check box, updates the adapter's
 * checkedCount and allChecked, and reports the count to the downloader activity.
 */
package app.status.ui;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

public final class SavedDeleteClickListener implements View.OnClickListener {

    public final WhatsappSavedAdapter.SavedHolder holder;

    public SavedDeleteClickListener(WhatsappSavedAdapter.SavedHolder savedHolder) {
        this.holder = savedHolder;
    }

    @Override
    public final void onClick(View view) {
        int newCount;
        WhatsappSavedAdapter.SavedHolder savedHolder = this.holder;
        WhatsappSavedAdapter adapter = savedHolder.adapter;
        boolean allSelected = false;
        if (!adapter.selectionMode) {
            String full_path;
            try {
                // With an empty list or a negative getAdapterPosition() value, nothing is deleted.
                if (WhatsappSavedAdapter.savedList.size() != 0 && savedHolder.getAdapterPosition() >= 0) {
                    full_path = WhatsappSavedAdapter.savedList.get(savedHolder.getAdapterPosition()).getFull_path();
                    adapter.deleteFile(full_path, savedHolder.getAdapterPosition());
                }
            } catch (ArrayIndexOutOfBoundsException unused) {
            }
            // In this mode, incrementCounter runs on every tap, even when the guard above skipped
            // the delete or an ArrayIndexOutOfBoundsException was swallowed.
            adapter.incrementCounter();

        } else {
            // Here the row index comes from the view's tag, not from getAdapterPosition, and the
            // tag must be an Integer.
            int rowIndex = (Integer) view.getTag();
            if (rowIndex >= 0) {
                boolean isChecked = !WhatsappSavedAdapter.savedList.get(rowIndex).isChecked;
                WhatsappSavedAdapter.savedList.get(rowIndex).setChecked(isChecked);
                WhatsappSavedAdapter.SavedHolder savedHolder2 = this.holder;
                if (isChecked) {
                    savedHolder2.checkBox.setChecked(true);
                    newCount = adapter.checkedCount + 1;
                } else {
                    savedHolder2.checkBox.setChecked(false);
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
