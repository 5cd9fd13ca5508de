package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

import java.util.Objects;

public class InterstitialAdCallback2 extends e.f.b.b.a.l_2 {
    public InterstitialAdCallback2(AdLoaderCallback adLoaderCallback) {
        this.callback = adLoaderCallback;
    }

    @Override
    public void a() {
        // The flag and static ad are cleared before the next one is requested, so the old ad is
        // not shown again.
        DownloaderApplication.appOpenManager.isAdShowing = false;
        Activity_Whatsapp_Downloader.interstitialAd = null;
        Activity_Whatsapp_Downloader activity = this.callback.activity;
        Objects.requireNonNull(activity);
        // load a fresh interstitial for the next time
        e.f.b.b.a.f_2.a requestBuilder = new e.f.b.b.a.f_2.a();
        e.f.b.b.a.f_2 adRequest = new e.f.b.b.a.f_2(requestBuilder);
        e.f.b.b.a.a0.a.a(activity, DownloaderApplication.getInterstitialId(), adRequest, new AdLoaderCallback(activity));
    }

    @Override
    public void b(e.f.b.b.a.a adError) {
        // On error only the flag is reset, and the static ad reference is left as it was.
        DownloaderApplication.appOpenManager.isAdShowing = false;
    }

    @Override
    public void c() {
        // The static reference is dropped as soon as this fires, so the same ad cannot be shown
        // twice. The flag stays true until a() or b() resets it.
        Activity_Whatsapp_Downloader.interstitialAd = null;
        DownloaderApplication.appOpenManager.isAdShowing = true;
    }

    public final AdLoaderCallback callback;
}
