package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

/**
 * Full-screen callbacks for the ad loaded by AppOpenAdCallback. Each one keeps the shared
 * isAdShowing flag in step.
 */
public class InterstitialAdCallback extends e.f.b.b.a.l_2 {

    public final AppOpenAdCallback owner;

    public InterstitialAdCallback(AppOpenAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void b(e.f.b.b.a.a adError) {
        DownloaderApplication.appOpenManager.isAdShowing = false;
    }

    @Override
    public void c() {
        // Dropping the reference means this ad is not shown a second time.
        owner.activity.adSettings = null;
        DownloaderApplication.appOpenManager.isAdShowing = true;
    }

    @Override
    public void a() {
        DownloaderApplication.appOpenManager.isAdShowing = false;
        owner.activity.adSettings = null;
    }
}
