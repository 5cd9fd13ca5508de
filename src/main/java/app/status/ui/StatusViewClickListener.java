/*
 * Handles a tap on a status thumbnail. Outside selection mode it counts the open in the shared
 * MediaUtils.interstitialCounter and starts Activity_WPImageViewed with the item's path, type and
 * index. On every third open it also shows the stored interstitial from
 * Activity_Whatsapp_Downloader and marks the app-open manager as showing an ad. In selection mode
 * it toggles the row's check state, keeps checkedCount and allChecked in step and reports the
 * count to the activity.
 */
package app.status.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import app.media.MediaUtils;

/**
 * Opens the tapped status in the viewer, or toggles selection in selection mode.
 */
public final class StatusViewClickListener implements View.OnClickListener {
    /**
     * Supplies the context, selectionMode, the selection counters and selectionListener.
     */
    public final WhatsappPictureAdapter adapter;

    /**
     * Index into statusList fixed when the listener was built. It picks the item and is also sent
     * to the viewer as "pos".
     */
    public final int position;

    public final WhatsappPictureAdapter.PictureHolder holder;

    public StatusViewClickListener(WhatsappPictureAdapter whatsappPictureAdapter, int itemIndex, WhatsappPictureAdapter.PictureHolder pictureHolder) {
        this.adapter = whatsappPictureAdapter;
        this.position = itemIndex;
        this.holder = pictureHolder;
    }

    @Override
    public final void onClick(View view) {
        int newCount;
        WhatsappPictureAdapter adapter = this.adapter;
        int itemIndex = this.position;
        WhatsappPictureAdapter.PictureHolder pictureHolder = this.holder;
        // Stays false unless every item ends up checked.
        boolean allSelected = false;
        if (!adapter.selectionMode) {
            // interstitialCounter is a shared static, so opens from every user of MediaUtils count toward
            // the same total.
            MediaUtils.interstitialCounter++;
            // The index is used without a range check, so it must still fall inside statusList
            // when the click arrives.
            Model_Status statusItem = WhatsappPictureAdapter.statusList.get(itemIndex);
            Intent intent = new Intent(adapter.context, Activity_WPImageViewed.class);
            intent.putExtra("video", statusItem.getFull_path());
            intent.putExtra("type", statusItem.getType());
            intent.putExtra("atype", "1");
            // SAVED false and "del" set to "abc" tell the viewer this is an unsaved status. The
            // saved list sends true and "del" instead.
            intent.putExtra("pos", itemIndex);
            intent.putExtra("del", "abc");
            intent.putExtra("SAVED", false);
            // An existing viewer is brought forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            adapter.context.startActivity(intent);
            // every third opened status shows the interstitial ad
            if (MediaUtils.interstitialCounter == 3) {
                // The counter resets before the ad call, so a failure or a null ad still restarts
                // the count of three.
                MediaUtils.interstitialCounter = 0;
                try {
                    InterstitialAd ad = Activity_Whatsapp_Downloader.interstitialAd;

                    if (ad != null) {
                        // adapter.context must be an Activity here; otherwise the cast throws and
                        // the catch only logs it.
                        ad.show((Activity) adapter.context);
                        // This is set only when an ad object existed, and it is written right
                        // after show() is called.
                        DownloaderApplication.appOpenManager.isShowingAd = Boolean.TRUE;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The tag must hold an Integer index, and a negative one leaves the selection
            // unchanged.
            int rowIndex = (Integer) view.getTag();
            if (rowIndex >= 0) {
                boolean isChecked = !WhatsappPictureAdapter.statusList.get(rowIndex).isChecked;
                WhatsappPictureAdapter.statusList.get(rowIndex).setChecked(isChecked);
                if (isChecked) {
                    pictureHolder.checkBox.setChecked(true);
                    newCount = adapter.checkedCount + 1;
                } else {
                    pictureHolder.checkBox.setChecked(false);
                    newCount = adapter.checkedCount - 1;
                }
                adapter.checkedCount = newCount;
                ((Activity_Whatsapp_Downloader) adapter.selectionListener).updateSelectedCount(adapter.checkedCount);
                // Example: with itemCount 4, checking the fourth item makes checkedCount 4 and
                // allChecked true.
                if (adapter.checkedCount == adapter.itemCount) {
                    allSelected = true;
                }
                adapter.allChecked = allSelected;
            }
        }
    }
}
