/*
 * Click handler on Activity_Downloader_Main that opens Activity_Instagram. If the main screen
 * holds a home interstitial ad at that moment, it then shows the ad and sets the app-open
 * manager's isShowingAd flag.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Instagram;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

import java.util.Objects;

public final class InstagramOpenClickListener implements View.OnClickListener {
    public InstagramOpenClickListener(Activity_Downloader_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity_Downloader_Main activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, Activity_Instagram.class);
        // REORDER_TO_FRONT brings an existing Activity_Instagram instance forward instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        try {
            InterstitialAd ad = activity.homeInterstitialAd;
            // isShowingAd is set only when an ad object existed at click time.
            if (ad != null) {
                ad.show(activity);
                DownloaderApplication.appOpenManager.isShowingAd = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Activity_Downloader_Main activity;
}
