/*
 * Clears the WhatsApp downloader activity's refreshNeeded flag whenever the attached dialog is
 * dismissed, whatever caused the dismissal.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

public final class DialogDismissListener implements DialogInterface.OnDismissListener
{
    public final Activity_Whatsapp_Downloader activity;

    public DialogDismissListener(Activity_Whatsapp_Downloader activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        activity.refreshNeeded = false;
    }
}
