/*
 * Shows the quit screen's ad container when a banner-style ad loads and hides it when loading
 * fails. No empty space is left behind.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import obsaro.storysaver.allvideodwonloader.activity.Activity_QuitApp;

public class QuitAppAdListener extends AdListener {
    public final Activity_QuitApp activity;

    public QuitAppAdListener(Activity_QuitApp activity_QuitApp) {
        this.activity = activity_QuitApp;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        // GONE removes the container from layout, so the rest of the screen closes the gap.
        this.activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // Only made visible once there is content to show.
        this.activity.adContainer.setVisibility(View.VISIBLE);
    }

}
