/*
 * Retry handler for a dialog on Activity_Whatsapp_Downloader. When isNetworkConnected reports a
 * connection it dismisses the dialog. Otherwise it leaves the dialog up and shows a "No Internet
 * Connection" toast through the static appContext.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

public final class InternetCheckClickListener implements View.OnClickListener {

    public InternetCheckClickListener(Activity_Whatsapp_Downloader activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity_Whatsapp_Downloader activity = this.activity;
        Dialog dialog = this.dialog;
        if (activity.isNetworkConnected()) {
            try {
                // Dismissal is skipped while the activity is finishing or when the dialog is null
                // or already hidden. Any window error is logged rather than crashing the click.
                if (!activity.isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(Activity_Whatsapp_Downloader.appContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public final Activity_Whatsapp_Downloader activity;
    public final Dialog dialog;
}
