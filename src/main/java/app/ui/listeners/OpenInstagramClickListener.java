/*
 * Tries to open the com.instagram.android app from the Instagram screen, and shows an "App not
 * found" toast when it cannot.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Instagram;

import java.util.Objects;

public final class OpenInstagramClickListener implements View.OnClickListener {
    public final Activity_Instagram activity;

    public OpenInstagramClickListener(Activity_Instagram activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Instagram context = this.activity;
        Objects.requireNonNull(context);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("android-app://".concat("com.instagram.android")));
                context.startActivity(intent);
                // Returning here skips the toast once the activity has started.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
            if (launchIntentForPackage != null) {
                context.startActivity(launchIntentForPackage);
                return;
            }
        }
        Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
    }
}
