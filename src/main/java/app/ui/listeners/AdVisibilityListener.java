package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

/**
 * Hides stickerCard when c is called with an error, and shows it again when f is called.
 */
public class AdVisibilityListener extends e.f.b.b.a.c_2 {

    public final Activity_Whatsapp_Downloader activity;

    public AdVisibilityListener(Activity_Whatsapp_Downloader activity) {
        this.activity = activity;
    }

    @Override
    public void c(e.f.b.b.a.m_2 error) {
        activity.stickerCard.setVisibility(View.GONE);
    }

    @Override
    public void f() {
        activity.stickerCard.setVisibility(View.VISIBLE);
    }
}
