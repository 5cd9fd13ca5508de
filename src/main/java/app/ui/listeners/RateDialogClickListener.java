/*
 * Submit handler for a star-rating dialog on Activity_Whatsapp_Downloader. It first closes the
 * dialog, then reads the activity's starCount. Three stars or fewer open Activity_FeedbackUs. Four
 * or more record check_rate=true in the rate preferences and open the app's store listing with a
 * VIEW intent.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_FeedbackUs;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

import java.util.Objects;

public final class RateDialogClickListener implements View.OnClickListener {
    public RateDialogClickListener(Activity_Whatsapp_Downloader activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity_Whatsapp_Downloader activity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        // Dismissal errors are logged so the redirect below still runs.
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent;
        // low rating goes to feedback, otherwise to the store page
        if (activity.starCount <= 3) {
            intent = new Intent(activity, Activity_FeedbackUs.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        } else {
            activity.ratePreferencesEditor.putBoolean("check_rate", true);
            // apply saves asynchronously, and it saves all pending edits in the activity's shared
            // editor, not just this flag.
            activity.ratePreferencesEditor.apply();
            intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=obsaro.storysaver.allvideodwonloader"));
        }
        activity.startActivity(intent);
    }

    public final Activity_Whatsapp_Downloader activity;
    public final Dialog dialog;
}
