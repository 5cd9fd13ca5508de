/*
 * Builds a plain-text share message for the app and hands it to the system chooser. The subject is
 * the app_name string. The text is the share_app_message string followed by a store link built
 * from the running package name. Both strings come from the activity's resources.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

/**
 * Click listener for the share button.
 * Shares the app link with other users.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    /**
     * Used as the Context for startActivity and as the source of the package name and strings.
     */
    public final Activity_Downloader_Main activity;

    public ShareAppClickListener(Activity_Downloader_Main main) {
        this.activity = main;
    }

    @Override
    public final void onClick(View view) {
        Activity_Downloader_Main mainActivity = this.activity;
        
        // Build app Play Store link
        String storeLink = "\nhttps://play.google.com/store/apps/details?id=" + mainActivity.getPackageName();
        
        // Create share intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Receivers such as mail apps use EXTRA_SUBJECT, and other apps may ignore it.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, mainActivity.getString(R.string.app_name));
        // The leading newline puts the store link on its own line below share_app_message. The
        // link uses the running package name, so each application id shares its own listing.
        shareIntent.putExtra(Intent.EXTRA_TEXT, mainActivity.getString(R.string.share_app_message) + storeLink);
        // A plain-text type lets any app that accepts ACTION_SEND text show up in the chooser.
        shareIntent.setType("text/plain");
        
        // Show share chooser
        mainActivity.startActivity(Intent.createChooser(shareIntent, "Share"));
    }
}
