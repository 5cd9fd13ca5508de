package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

/**
 * Holds the loaded interstitial in a static field of Activity_Whatsapp_Downloader, one at a time.
 */
public class AdLoaderCallback extends e.f.b.b.a.a0.b {
    @Override
    public void a(e.f.b.b.a.m_2 loadError) {
        // A load failure clears both the ad and the showing flag.
        Activity_Whatsapp_Downloader.interstitialAd = null;
        DownloaderApplication.appOpenManager.isAdShowing = false;
    }

    @Override
    public void b(Object ad) {
        Activity_Whatsapp_Downloader.interstitialAd = (e.f.b.b.a.a0.a) ad;
        // The callback is attached right after loading, and the reload it triggers reuses this
        // callback's activity.
        Activity_Whatsapp_Downloader.interstitialAd.b(new InterstitialAdCallback2(this));
    }

    public AdLoaderCallback(Activity_Whatsapp_Downloader activity) {
        this.activity = activity;
    }

    public final Activity_Whatsapp_Downloader activity;
}
