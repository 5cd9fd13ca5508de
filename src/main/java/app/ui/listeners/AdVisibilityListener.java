package app.ui.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

/**
 * Hides stickerCard when the ad fails to load, and shows it again when it loads.
 */
public class AdVisibilityListener extends AdListener {

    public final Activity_Whatsapp_Downloader activity;

    public AdVisibilityListener(Activity_Whatsapp_Downloader activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.stickerCard.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        activity.stickerCard.setVisibility(View.VISIBLE);
    }
}
