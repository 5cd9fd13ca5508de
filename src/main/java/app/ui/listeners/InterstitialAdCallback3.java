package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

/**
 * Attached by CreationAdLoadCallback to the interstitial it stores. All three overrides reset
 * isShowingAd to FALSE. Only a and c also clear the owner activity's interstitialAd.
 */
public class InterstitialAdCallback3 extends e.f.b.b.a.l_2 {
    public final CreationAdLoadCallback owner;

    public InterstitialAdCallback3(CreationAdLoadCallback owner) {
        super();
        this.owner = owner;
    }

    @Override // e.f.b.b.a.l_2
    public void b(e.f.b.b.a.a adError) {
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.FALSE;
    }

    @Override // e.f.b.b.a.l_2
    public void a() {
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.FALSE;
        this.owner.activity.interstitialAd = null;
    }

    @Override // e.f.b.b.a.l_2
    public void c() {
        this.owner.activity.interstitialAd = null;
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.FALSE;
    }
}
