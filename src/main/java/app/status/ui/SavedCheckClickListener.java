/*
 * Toggles the checked flag of one entry in the adapter's static savedList, keeps the adapter's
 * checkedCount in step, reports the new count to the downloader activity, and sets allChecked when
 * the count equals itemCount. For example, with itemCount 3 and checkedCount 2, checking a third
 * row gives 3 and sets allChecked to true.
 */
package app.status.ui;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

public final class SavedCheckClickListener implements View.OnClickListener {

    public final WhatsappSavedAdapter adapter;

    public SavedCheckClickListener(WhatsappSavedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int newCount;
        WhatsappSavedAdapter adapter = this.adapter;
        boolean allSelected = false;
        // The row index comes from the view's tag, which must hold an Integer.
        int rowIndex = (Integer) view.getTag();
        boolean isChecked = !WhatsappSavedAdapter.savedList.get(rowIndex).isChecked;
        WhatsappSavedAdapter.savedList.get(rowIndex).setChecked(isChecked);
        if (isChecked) {
            newCount = adapter.checkedCount + 1;
        } else {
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
