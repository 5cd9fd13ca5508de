/*
 * Opens the feedback screen from the main downloader activity on click.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;
import obsaro.storysaver.allvideodwonloader.activity.Activity_FeedbackUs;

import java.util.Objects;

public final class OpenFeedbackClickListener implements View.OnClickListener {
    public final Activity_Downloader_Main activity;

    public OpenFeedbackClickListener(Activity_Downloader_Main activity_Downloader_Main) {
        this.activity = activity_Downloader_Main;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Downloader_Main activity_Downloader_Main = this.activity;
        Objects.requireNonNull(activity_Downloader_Main);
        // The intent carries no flags. The low-rating path in RateOrFeedbackClickListener differs:
        // it brings an existing feedback activity to the front.
        activity_Downloader_Main.startActivity(new Intent(activity_Downloader_Main, Activity_FeedbackUs.class));
    }
}
