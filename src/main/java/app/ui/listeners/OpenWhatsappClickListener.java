/*
 * Launches the app named by its package string from a view click, and shows a not-found toast when
 * that fails.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

import java.util.Objects;

public final class OpenWhatsappClickListener implements View.OnClickListener {
    public final Activity_Whatsapp_Downloader activity;
    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        Objects.requireNonNull(context);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("android-app://".concat("com.whatsapp")));
                context.startActivity(intent);
                // Returning here skips the toast; on this path only the catch block reaches it.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            // A null result means no launch intent could be found for the package, which also ends
            // at the toast.
            if (launchIntentForPackage != null) {
                context.startActivity(launchIntentForPackage);
                return;
            }
        }
        Toast.makeText(context, "Whatsapp" + " not found", Toast.LENGTH_SHORT).show();
    }
    public OpenWhatsappClickListener(Activity_Whatsapp_Downloader activity_Whatsapp_Downloader) {
        this.activity = activity_Whatsapp_Downloader;
    }
}
