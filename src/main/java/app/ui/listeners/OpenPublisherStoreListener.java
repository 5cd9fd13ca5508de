/*
 * Opens a fixed Google Play search for one publisher's apps through a VIEW intent when the control
 * is clicked in the main activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

import java.util.Objects;

public final class OpenPublisherStoreListener implements View.OnClickListener {
    public final Activity_Downloader_Main activity;

    public OpenPublisherStoreListener(Activity_Downloader_Main activity_Downloader_Main) {
        this.activity = activity_Downloader_Main;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Downloader_Main activity_Downloader_Main = this.activity;
        Objects.requireNonNull(activity_Downloader_Main);
        // The system resolves which app handles this https link. The query limits results to apps
        // from one publisher, with hl=en as the listing language.
        activity_Downloader_Main.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=pub%3AExample%20Studio&c=apps&hl=en")));
    }
}
