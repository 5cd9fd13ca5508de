/*
 * Toggles between an ad card and a fallback image when an AdMob ad load finishes. A successful
 * load shows the card and removes the image, and a failed load does the reverse, so only one of
 * the two is visible. Both views are fixed at construction, so one listener serves one card and
 * image pair.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

public class AdCardVisibilityListener extends AdListener {
    public final CardView cardView;
    public final ImageView fallbackImage;

    public AdCardVisibilityListener(Activity_Downloader_Main activity, CardView cardView, ImageView imageView) {
        super();
        this.cardView = cardView;
        this.fallbackImage = imageView;
    }

    @Override // AdListener
    public void onAdLoaded() {
        this.cardView.setVisibility(View.VISIBLE);
        this.fallbackImage.setVisibility(View.GONE);
    }

    @Override // AdListener
    public void onAdFailedToLoad(LoadAdError error) {
        this.cardView.setVisibility(View.GONE);
        this.fallbackImage.setVisibility(View.VISIBLE);
    }
}
