/*
 * Handles the back key on a dialog of the WhatsApp downloader screen. Unless the activity is
 * finishing, it dismisses the dialog if it is showing and clears the activity's refreshNeeded
 * flag.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener
{
    public final Activity_Whatsapp_Downloader activity;
    public final Dialog dialog;

    public DialogBackKeyListener(Activity_Whatsapp_Downloader activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
    {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (!activity.isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    activity.refreshNeeded = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Back is reported as handled even when the activity is finishing or an exception was
            // caught. Every other key returns false and gets the dialog's default handling.
            handled = true;
        }
        return handled;
    }
}
