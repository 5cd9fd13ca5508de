/*
 * Dialog button handler that cancels its dialog and opens the system app-details settings page for
 * the package obsaro.storysaver.allvideodwonloader.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public SettingsDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        dialogInterface.cancel();
        // open this app's system settings page
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", "obsaro.storysaver.allvideodwonloader", null));
        // Request code 101 lets the activity recognize the return from settings in
        // onActivityResult. The package name is written out rather than taken from getPackageName.
        activity.startActivityForResult(intent, 101);
    }

    public final Activity activity;
}
