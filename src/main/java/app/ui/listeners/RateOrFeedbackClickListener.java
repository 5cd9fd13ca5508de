/*
 * Acts on the star count chosen in the main activity's rating dialog. It first closes the dialog,
 * then sends low ratings to the feedback screen and high ratings to the app's Play Store page.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;
import obsaro.storysaver.allvideodwonloader.activity.Activity_FeedbackUs;

import java.util.Objects;

public final class RateOrFeedbackClickListener implements View.OnClickListener {
    public final Activity_Downloader_Main activity;
    public final Dialog dialog;

    public RateOrFeedbackClickListener(Activity_Downloader_Main activity_Downloader_Main, Dialog ratingDialog) {
        this.activity = activity_Downloader_Main;
        this.dialog = ratingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent;
        Activity_Downloader_Main activity_Downloader_Main = this.activity;
        Dialog ratingDialog = this.dialog;
        Objects.requireNonNull(activity_Downloader_Main);
        // The dialog may be null. A dismissal error is printed rather than thrown, so the redirect
        // below still runs.
        if (ratingDialog != null) {
            try {
                if (ratingDialog.isShowing()) {
                    ratingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Low ratings open the feedback screen, high ratings open the store page.
        if (activity_Downloader_Main.starCount <= 3) {
            intent = new Intent(activity_Downloader_Main, Activity_FeedbackUs.class);
            // An existing feedback activity is brought forward instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        } else {
            // Only counts of 4 or more reach this branch, and they store check_rate as true before
            // the store opens. A count of 3 takes the feedback branch and stores nothing. apply
            // updates the in-memory preferences at once and writes to disk in the background.
            activity_Downloader_Main.rateEditor.putBoolean("check_rate", true);
            activity_Downloader_Main.rateEditor.apply();
            intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=obsaro.storysaver.allvideodwonloader"));
        }
        activity_Downloader_Main.startActivity(intent);
    }
}
