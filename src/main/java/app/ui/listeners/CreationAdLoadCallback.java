package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Creation;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

public class CreationAdLoadCallback extends e.f.b.b.a.a0.b {
    public final Activity_Creation activity;

    public CreationAdLoadCallback(Activity_Creation activity) {
        super();
        this.activity = activity;
    }

    @Override // e.f.b.b.a.a0.b
    public void a(e.f.b.b.a.m_2 error) {
        // After a load error the activity holds no interstitial and isShowingAd is FALSE.
        this.activity.interstitialAd = null;
        DownloaderApplication.appOpenManager.isShowingAd = Boolean.FALSE;
    }

    @Override // e.f.b.b.a.a0.b
    public void b(Object loaded) {
        // The loaded object must be an e.f.b.b.a.a0.a, otherwise this cast throws
        // ClassCastException.
        e.f.b.b.a.a0.a ad = (e.f.b.b.a.a0.a) loaded;
        // Stored before the callback is attached, so InterstitialAdCallback3 clears this same
        // field later.
        this.activity.interstitialAd = ad;
        ad.b(new InterstitialAdCallback3(this));
    }
}
