package app.ui.listeners;

import android.view.View;

import app.status.ui.WhatsappPictureAdapter;
import app.status.ui.WhatsappSavedAdapter;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import java.util.Iterator;

/**
 * Toggles select-all on the adapter of the current tab, 0 for pictures and 1 for saved. Any other
 * tab is ignored.
 */
public final class SelectAllClickListener implements View.OnClickListener
{
    public final Activity_Whatsapp_Downloader activity;

    public SelectAllClickListener(Activity_Whatsapp_Downloader activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Activity_Whatsapp_Downloader a = activity;
        WhatsappPictureAdapter photoAdapter;
        WhatsappSavedAdapter videoAdapter;
        int currentTab = a.viewPager.getCurrentItem();

        if (currentTab == 0) {
            photoAdapter = a.statusesFragment.statusAdapter;
            if (photoAdapter == null) {
                return;
            }
            // When refreshNeeded is true, this click toggles every item and disarms the flag.
            // Otherwise it clears the selection and arms the toggle for the next click.
            if (a.refreshNeeded)
            {
                boolean selectAll = !photoAdapter.allChecked;
                photoAdapter.unusedFlag = selectAll;
                photoAdapter.allChecked = selectAll;
                // The list is static on the adapter, so every entry in it is marked, not only the
                // visible rows.
                Iterator<Model_Status> it = WhatsappPictureAdapter.statusList.iterator();
                while (it.hasNext())
                {
                    Model_Status next = it.next();
                    next.isChecked = photoAdapter.unusedFlag;
                }

                // Full item count when selecting and 0 when clearing, e.g. 12 items selected gives
                // 12.
                int count = photoAdapter.unusedFlag ? photoAdapter.itemCount : 0;
                photoAdapter.checkedCount = count;
                ((Activity_Whatsapp_Downloader) photoAdapter.downloadCallback).updateSelectedCount(count);

                photoAdapter.notifyDataSetChanged();
                a.refreshNeeded = false;
                return;
            }
            photoAdapter.clearSelection();
        }
        else if (a.viewPager.getCurrentItem() == 1)
        {
            videoAdapter = a.mediaFragment.statusAdapter;
            if (videoAdapter == null) {
                return;
            }
            if (a.refreshNeeded)
            {
                boolean selectAll = !videoAdapter.allChecked;
                videoAdapter.unusedFlag = selectAll;
                videoAdapter.allChecked = selectAll;

                for (Model_Status next2 : WhatsappSavedAdapter.savedList)
                {
                    next2.isChecked = videoAdapter.unusedFlag;
                }

                videoAdapter.checkedCount = (videoAdapter.unusedFlag ? videoAdapter.itemCount : 0);

                ((Activity_Whatsapp_Downloader) videoAdapter.callback).updateSelectedCount(videoAdapter.checkedCount);

                videoAdapter.notifyDataSetChanged();
                a.refreshNeeded = false;
                return;
            }
            videoAdapter.clearSelection();
        }
        else
        {
            return;
        }
        a.refreshNeeded = true;
    }
}
