/*
 * Handles the tap that opens WhatsApp statuses from the main screen. Above API 29, without the
 * check_permission preference, it launches the system folder picker aimed at the statuses folder.
 * The picker asks for read, write and persistable access to the chosen tree. Once the preference
 * is set, or on older versions, it opens the statuses screen directly and shows the home
 * interstitial if one is loaded. After a shown ad it also sets the shared isShowingAd flag.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

import java.io.File;

public final class OpenWhatsappStatusesListener implements View.OnClickListener {
    public final Activity_Downloader_Main activity;

    public OpenWhatsappStatusesListener(Activity_Downloader_Main activity_Downloader_Main) {
        this.activity = activity_Downloader_Main;
    }


    public final void onClick(View v) {
        Activity_Downloader_Main activity = this.activity;
        Intent intent = null;
        // The folder-picker path applies only above API 29; older versions skip straight to the
        // statuses screen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!activity.permissionPrefs.getBoolean("check_permission", false)) {
                StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
                // The path is stored already URL-encoded, with %2F for each slash. It becomes the
                // document part of the picker's initial URI.
                String path = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                // Prefers the Android/media location when that directory exists. Otherwise it
                // falls back to the WhatsApp/Media/.Statuses path under the storage root.
                if (!new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses").isDirectory())
                    path = "WhatsApp%2FMedia%2F.Statuses";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // createOpenDocumentTreeIntent prefills INITIAL_URI with the volume root. That
                    // root is reused as the base for a more specific starting folder.
                    intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    // Turns the root URI into a document URI and appends an encoded colon plus the
                    // folder path. For example, a base ending in /root/primary becomes
                    // /document/primary%3AAndroid%2Fmedia%2F... .
                    path = intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString().replace("/root/", "/document/") + "%3A" + path;
                } else {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                }
                intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(path));
                // The prefix and persistable grants let the picked tree and everything under it be
                // kept across restarts once the result is handled.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                try {
                    // The chosen folder comes back through the activity's onActivityResult with
                    // request code 1011. If no picker can be started, the exception is only
                    // printed.
                    activity.startActivityForResult(intent, 1011);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // Preference already set: go to the statuses screen without asking for a folder
                // again.
                Intent statusesIntent = new Intent(activity, Activity_Whatsapp_Downloader.class);
                activity.startActivity(statusesIntent);
                try {
                    InterstitialAd interstitialAd = activity.homeInterstitialAd;
                    // Without a loaded ad the flag is left unchanged
                    if (interstitialAd == null) {
                        return;
                    }
                    // If show throws, the catch below returns before the flag is set.
                    interstitialAd.show(activity);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                try {
                    // Reached only after the interstitial was shown without error.
                    DownloaderApplication.appOpenManager.isShowingAd = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            Intent statusesIntent = new Intent(activity, Activity_Whatsapp_Downloader.class);
            // Reorders an existing statuses screen to the front; the branch above starts it
            // without this flag.
            statusesIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(statusesIntent);
            try {
                InterstitialAd interstitialAd = activity.homeInterstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
            // Unlike the branch above, the flag is set here even when no ad was loaded; only an
            // exception from show skips it.
            try {
                DownloaderApplication.appOpenManager.isShowingAd = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
