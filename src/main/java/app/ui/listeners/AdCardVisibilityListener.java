package app.ui.listeners;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

/**
 * Keeps exactly one of the two views visible: the card or the fallback image. The activity
 * argument is not stored.
 */
public class AdCardVisibilityListener extends e.f.b.b.a.c_2 {
    public final CardView cardView;
    public final ImageView nativeAdImg;

    public AdCardVisibilityListener(Activity_Downloader_Main activity, CardView cardView, ImageView imageView) {
        super();
        this.cardView = cardView;
        this.nativeAdImg = imageView;
    }

    @Override // e.f.b.b.a.c_2
    public void f() {
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.cardView.setVisibility(0);
        this.nativeAdImg.setVisibility(8);
    }

    @Override // e.f.b.b.a.c_2
    public void c(e.f.b.b.a.m_2 error) {
        // The reverse swap: the card is removed from layout and the fallback image is shown.
        this.cardView.setVisibility(8);
        this.nativeAdImg.setVisibility(0);
    }
}
