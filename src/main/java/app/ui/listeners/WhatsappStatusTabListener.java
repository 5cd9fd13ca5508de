/*
 * Switches the downloader's pager to its first page and swaps the two tab icons, so the status tab
 * shows its pressed image and the download tab its unpressed one.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

public final class WhatsappStatusTabListener implements View.OnClickListener {
    public final Activity_Whatsapp_Downloader activity;
    @Override
    public final void onClick(View view) {
        activity.viewPager.setCurrentItem(0);
        // Context.getDrawable(int) needs API 21 or later.
        activity.downloadTab.setImageDrawable(activity.getDrawable(R.drawable.ic_download_unpress_01_01_01_new));
        activity.statusTab.setImageDrawable(activity.getDrawable(R.drawable.ic_status_press_01_new));
    }
    public WhatsappStatusTabListener(Activity_Whatsapp_Downloader activity_Whatsapp_Downloader) {
        this.activity = activity_Whatsapp_Downloader;
    }
}
