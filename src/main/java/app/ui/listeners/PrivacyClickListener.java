/*
 * Opens the privacy policy page in whatever app the system picks for an ACTION_VIEW intent on that
 * link. If no app can handle it, startActivity throws ActivityNotFoundException. The catch turns
 * that into a short toast, so the click does not crash the activity.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

/**
 * Opens the privacy policy page, or shows a short toast when no app can open the link.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final Activity_Downloader_Main activity;

    public PrivacyClickListener(Activity_Downloader_Main activity_Downloader_Main) {
        this.activity = activity_Downloader_Main;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Downloader_Main activity_Downloader_Main = this.activity;
        try {
            // The intent names no package, so Android chooses the handler or shows its own picker.
            activity_Downloader_Main.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://appserver.example/privacy")));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity_Downloader_Main, "App not found", Toast.LENGTH_SHORT).show();
        }
    }
}
