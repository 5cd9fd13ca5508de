/*
 * Opens the Facebook downloader screen from the main screen, then shows the home interstitial on
 * top if one is loaded. When an ad is shown, it also sets the shared isShowingAd flag that
 * AppOpenAdListener uses while an ad is on screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Facebook_Downloader;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

public final class FacebookDownloaderClickListener implements View.OnClickListener {
    public final Activity_Downloader_Main activity;

    public FacebookDownloaderClickListener(Activity_Downloader_Main activity_Downloader_Main) {
        this.activity = activity_Downloader_Main;
    }

    public final void onClick(View v) {
        Activity_Downloader_Main activity = this.activity;
        Intent intent = new Intent(activity, Activity_Facebook_Downloader.class);
        // Brings an existing instance of the screen forward instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        try {
            InterstitialAd ad = activity.homeInterstitialAd;
            // With no loaded interstitial, the navigation still happens and the flag stays
            // untouched.
            if (ad != null) {
                ad.show(activity);
                // Set only after show returns; an exception from show skips this line.
                DownloaderApplication.appOpenManager.isShowingAd = true;

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
