/*
 * Runs when the splash screen is done. It opens the main downloader screen if both listed
 * permissions are granted, or the permission screen otherwise, then shows any loaded interstitial
 * and finishes the splash activity.
 */
package app.ui.listeners;

import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;
import obsaro.storysaver.allvideodwonloader.activity.Activity_GrantPermission;
import obsaro.storysaver.allvideodwonloader.activity.Activity_SplashScreen;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

public final class SplashNavigationTask implements Runnable {
    public final Activity_SplashScreen activity;
    @Override
    public final void run() {
        Activity_SplashScreen activity_SplashScreen = this.activity;
        // permissions must hold at least two entries; only the first two are checked.
        activity_SplashScreen.startActivity((activity_SplashScreen.hasPermission(activity_SplashScreen.permissions[0]) && activity_SplashScreen.hasPermission(activity_SplashScreen.permissions[1])) ? new Intent(activity_SplashScreen, Activity_Downloader_Main.class) : new Intent(activity_SplashScreen, Activity_GrantPermission.class));
        try {
            InterstitialAd interstitialAd = activity_SplashScreen.interstitialAd;
            // The ad is shown only if one has loaded and the splash is not paused. isShowingAd is
            // still set to true when no ad is shown.
            if (interstitialAd != null && !activity_SplashScreen.isPaused) {
                interstitialAd.show(activity_SplashScreen);
            }
            DownloaderApplication.appOpenManager.isShowingAd = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return to it.
        activity_SplashScreen.finish();
    }
    public SplashNavigationTask(Activity_SplashScreen activity_SplashScreen) {
        this.activity = activity_SplashScreen;
    }
}
