package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

public class MainAdLoadCallback extends e.f.b.b.a.l_2 {
    public final MainAdLoader adLoader;

    public MainAdLoadCallback(MainAdLoader adLoader) {
        super();
        this.adLoader = adLoader;
    }

    @Override // e.f.b.b.a.l_2
    public void b(e.f.b.b.a.a adError) {
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.FALSE;
    }

    // After the ad is closed, a new one is loaded.
    @Override // e.f.b.b.a.l_2
    public void a() {
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.FALSE;
        // The spent ad is dropped before a replacement is requested.
        this.adLoader.activity.nativeAd = null;
        // The new MainAdLoader writes its result back into the same activity's nativeAd.
        e.f.b.b.a.a0.a.a(this.adLoader.activity, DownloaderApplication.getInterstitialId(), new e.f.b.b.a.f_2(new e.f.b.b.a.f_2.a()), new MainAdLoader(this.adLoader.activity));
    }

    @Override // e.f.b.b.a.l_2
    public void c() {
        this.adLoader.activity.nativeAd = null;
        // Unlike a and b, which set isShowingAd to FALSE, c sets it to TRUE.
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.TRUE;
    }
}
