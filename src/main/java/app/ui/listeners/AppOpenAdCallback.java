package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.activity.Activity_SplashScreen;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

public class AppOpenAdCallback extends e.f.b.b.a.a0.b {

    public final Activity_SplashScreen activity;

    public AppOpenAdCallback(Activity_SplashScreen activity_SplashScreen) {
        this.activity = activity_SplashScreen;
    }

    @Override
    public void b(Object o) {
        // The loaded ad is kept on the splash activity, where SplashNavigationTask shows it. The
        // full-screen callback is attached immediately.
        this.activity.adSettings = (e.f.b.b.a.a0.a) o;
        this.activity.adSettings.b(new InterstitialAdCallback(this));
    }

    @Override
    public void a(e.f.b.b.a.m_2 error) {
        // On load failure the reference is cleared and isAdShowing is reset, so nothing is shown.
        this.activity.adSettings = null;
        DownloaderApplication.appOpenManager.isAdShowing = false;
    }
}
