/*
 * Toggles select-all for the tab being shown: tab 0 uses the statuses fragment's
 * WhatsappPictureAdapter, tab 1 the downloads fragment's WhatsappSavedAdapter. When the activity's
 * refreshNeeded flag is true, the whole selection is flipped at once. When it is false,
 * clearSelection is called. Each path then flips refreshNeeded, so clicks alternate between the
 * two actions. Any other tab, or a null adapter, does nothing.
 */
package app.ui.listeners;

import android.view.View;

import app.status.ui.WhatsappPictureAdapter;
import app.status.ui.WhatsappSavedAdapter;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import java.util.Iterator;

public final class SelectAllClickListener implements View.OnClickListener
{
    public final Activity_Whatsapp_Downloader whatsappActivity;

    public SelectAllClickListener(Activity_Whatsapp_Downloader activity)
    {
        this.whatsappActivity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        WhatsappPictureAdapter statusesAdapter;
        WhatsappSavedAdapter savedMediaAdapter;
        int currentTab = whatsappActivity.viewPager.getCurrentItem();

        if (currentTab == 0) {
            statusesAdapter = whatsappActivity.statusesFragment.statusAdapter;
            if (statusesAdapter == null) {
                return;
            }
            if (whatsappActivity.refreshNeeded)
            {
                // allChecked and selectAllState flip together, and every item in the static
                // statusList takes the new value. For example, with allChecked false and itemCount
                // 5, all items become checked and the count becomes 5; the next flip gives 0.
                boolean selectAll = !statusesAdapter.allChecked;
                statusesAdapter.selectAllState = selectAll;
                statusesAdapter.allChecked = selectAll;
                Iterator<Model_Status> it = WhatsappPictureAdapter.statusList.iterator();
                while (it.hasNext())
                {
                    Model_Status statusItem = it.next();
                    statusItem.isChecked = statusesAdapter.selectAllState;
                }

                int count = statusesAdapter.selectAllState ? statusesAdapter.itemCount : 0;
                statusesAdapter.checkedCount = count;
                ((Activity_Whatsapp_Downloader) statusesAdapter.selectionListener).updateSelectedCount(count);

                statusesAdapter.notifyDataSetChanged();
                whatsappActivity.refreshNeeded = false;
                return;
            }
            statusesAdapter.clearSelection();
        }
        else if (whatsappActivity.viewPager.getCurrentItem() == 1)
        {
            savedMediaAdapter = whatsappActivity.downloadsFragment.statusAdapter;
            if (savedMediaAdapter == null) {
                return;
            }
            if (whatsappActivity.refreshNeeded)
            {
                boolean selectAll = !savedMediaAdapter.allChecked;
                savedMediaAdapter.selectAllState = selectAll;
                savedMediaAdapter.allChecked = selectAll;

                for (Model_Status statusItem : WhatsappSavedAdapter.savedList)
                {
                    statusItem.isChecked = savedMediaAdapter.selectAllState;
                }

                // Same rule as tab 0, applied over savedList: the count is itemCount when
                // selecting all, otherwise 0. The count is passed to the activity through the
                // adapter's callback, cast to the activity type.
                savedMediaAdapter.checkedCount = (savedMediaAdapter.selectAllState ? savedMediaAdapter.itemCount : 0);

                ((Activity_Whatsapp_Downloader) savedMediaAdapter.callback).updateSelectedCount(savedMediaAdapter.checkedCount);

                savedMediaAdapter.notifyDataSetChanged();
                whatsappActivity.refreshNeeded = false;
                return;
            }
            savedMediaAdapter.clearSelection();
        }
        else
        {
            return;
        }
        // This line is reached only after clearSelection, so the next click performs the
        // select-all flip.
        whatsappActivity.refreshNeeded = true;
    }
}
