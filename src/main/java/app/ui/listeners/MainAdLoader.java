package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

/**
 * Fills Activity_Downloader_Main.nativeAd. MainAdLoadCallback creates a fresh instance after each
 * use.
 */
public class MainAdLoader extends e.f.b.b.a.a0.b {
    public final Activity_Downloader_Main activity;

    public MainAdLoader(Activity_Downloader_Main activity) {
        super();
        this.activity = activity;
    }

    @Override // e.f.b.b.a.a0.b
    public void b(Object loaded) {
        // The loaded object must be an e.f.b.b.a.a0.a, otherwise this cast throws
        // ClassCastException.
        e.f.b.b.a.a0.a interstitialAd = (e.f.b.b.a.a0.a) loaded;
        // Stored before the callback is attached, so MainAdLoadCallback clears this same field
        // later.
        this.activity.nativeAd = interstitialAd;
        interstitialAd.b(new MainAdLoadCallback(this));
    }

    @Override // e.f.b.b.a.a0.b
    public void a(e.f.b.b.a.m_2 adError) {
        this.activity.nativeAd = null;
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.FALSE;
    }
}
