package app.media;

import obsaro.storysaver.allvideodwonloader.AppOpenManager;

/**
 * App-open ad callbacks that keep AppOpenManager.isShowingAd in step with whether the ad is on
 * screen.
 */
public class AppOpenAdListener extends e.f.b.b.a.l_2 {

    public final AppOpenManager appOpenManager;

    public AppOpenAdListener(AppOpenManager appOpenManager){
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void b(e.f.b.b.a.a adError) {
    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void a() {
        // Drops the spent ad and clears the flag before requesting a new ad; any failure is only
        // logged.
        try {
            appOpenManager.appOpenAd = null;
            AppOpenManager.isShowingAd = false;
            appOpenManager.loadAd();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

}
