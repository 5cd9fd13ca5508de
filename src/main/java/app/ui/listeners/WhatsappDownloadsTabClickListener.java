/*
 * Handles a tap on the downloads tab of Activity_Whatsapp_Downloader by switching viewPager to
 * page 1 and redrawing both tab icons. The download tab gets its pressed image and the status tab
 * its unpressed one, so the pair always shows which page is current.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

public final class WhatsappDownloadsTabClickListener implements View.OnClickListener {
    public WhatsappDownloadsTabClickListener(Activity_Whatsapp_Downloader activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity_Whatsapp_Downloader activity = this.activity;
        // Moves to page 1 and sets both tab icons to the same drawables the page-change listener
        // uses for page 1.
        activity.viewPager.setCurrentItem(1);
        activity.downloadTab.setImageDrawable(activity.getDrawable(R.drawable.ic_download_press_01_new_wp));
        activity.statusTab.setImageDrawable(activity.getDrawable(R.drawable.ic_status_unpress_01_new_wp));
    }

    public final Activity_Whatsapp_Downloader activity;
}
