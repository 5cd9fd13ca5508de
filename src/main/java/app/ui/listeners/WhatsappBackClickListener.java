/*
 * This back button calls the activity's onBackPressed, so it follows whatever path that method
 * takes, including any override in Activity_Whatsapp_Downloader.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

/**
 * Back button that behaves the same as the system back key for this activity.
 */
public final class WhatsappBackClickListener implements View.OnClickListener {
    public WhatsappBackClickListener(Activity_Whatsapp_Downloader activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public final Activity_Whatsapp_Downloader activity;
}
