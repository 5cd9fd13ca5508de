/*
 * Opens another installed app, identified by its package name, when a view is clicked, and shows a
 * short "App not found" toast if it cannot be opened.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Facebook_Downloader;

import java.util.Objects;

public final class OpenFacebookClickListener implements View.OnClickListener {
    public final Activity_Facebook_Downloader activity;
    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        Objects.requireNonNull(context);
        // On API 30 and above the code sends a VIEW intent with an android-app URI instead of
        // asking PackageManager for a launch intent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("android-app://".concat("com.facebook.katana")));
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
            // A null launch intent means no launchable activity was found for the package, so the
            // toast is shown.
            if (launchIntentForPackage != null) {
                context.startActivity(launchIntentForPackage);
                return;
            }
        }
        Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
    }
    public OpenFacebookClickListener(Activity_Facebook_Downloader activity_Facebook_Downloader) {
        this.activity = activity_Facebook_Downloader;
    }
}
