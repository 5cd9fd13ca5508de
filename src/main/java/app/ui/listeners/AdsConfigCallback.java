package app.ui.listeners;

import p.a0;
import p.d_2;
import p.f_2;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_SplashScreen;
import obsaro.storysaver.allvideodwonloader.admodels.Model_AdsApi;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

/**
 * Sets the four ad unit ids (open, native, interstitial, banner) from the ads config response. Any
 * id the response cannot supply comes from the matching string resource, so every id is always
 * set.
 */
public class AdsConfigCallback implements f_2<Model_AdsApi> {

    public final Activity_SplashScreen activity;

    @Override
    public void a(d_2<Model_AdsApi> call, a0<Model_AdsApi> response) {
        String str;
        // The response is used only when the status check passes, a body is present, isStatus() is
        // true and data is present. Otherwise all four resource ids are used.
        if (response.a.n == 200 && response.b != null && response.b.isStatus() && response.b.getData() != null) {
            int publisher_id = response.b.getData().getPublisher_id();
            // commit() writes synchronously, and the condition below reads "adsInt" back.
            DownloaderApplication.editor.putInt("adsInt", publisher_id).commit();
            // Server ids are used only when the stored "adsInt" equals 1, and both publishers and
            // the admob section are present. Any other value, or the default 3 when the key is
            // absent, selects the resource ids.
            if (response.b.getData().getPublishers() == null || DownloaderApplication.preferences.getInt("adsInt", 3) != 1 || response.b.getData().getPublishers().getAdmob() == null) {
                DownloaderApplication.setOpenId(this.activity.getResources().getString(R.string.open_app_ad_id));
                DownloaderApplication.setNativeId(this.activity.getResources().getString(R.string.nativeads));
                DownloaderApplication.setInterstitialId(this.activity.getResources().getString(R.string.interads));
                str = this.activity.getResources().getString(R.string.banner_id);
            } else {
                // Each ad type falls back on its own. A missing interstitial section does not
                // affect the native, open or banner ids.
                DownloaderApplication.setInterstitialId(response.b.getData().getPublishers().getAdmob().getAdmob_interstitial() != null ? response.b.getData().getPublishers().getAdmob().getAdmob_interstitial().getAdmob_interstitial_id() : this.activity.getResources().getString(R.string.interads));
                DownloaderApplication.setNativeId(response.b.getData().getPublishers().getAdmob().getAdmob_native() != null ? response.b.getData().getPublishers().getAdmob().getAdmob_native().getAdmob_Native_id() : this.activity.getResources().getString(R.string.nativeads));
                DownloaderApplication.setOpenId(response.b.getData().getPublishers().getAdmob().getAdmob_open() != null ? response.b.getData().getPublishers().getAdmob().getAdmob_open().getAdmob_OpenAd_id() : this.activity.getResources().getString(R.string.open_app_ad_id));
                if (response.b.getData().getPublishers().getAdmob().getAdmob_banner() != null) {
                    str = response.b.getData().getPublishers().getAdmob().getAdmob_banner().getAdmob_banner_id();
                } else {
                    str = this.activity.getResources().getString(R.string.banner_id);
                }
            }
        } else {
            DownloaderApplication.setOpenId(this.activity.getResources().getString(R.string.open_app_ad_id));
            DownloaderApplication.setNativeId(this.activity.getResources().getString(R.string.nativeads));
            DownloaderApplication.setInterstitialId(this.activity.getResources().getString(R.string.interads));
            str = this.activity.getResources().getString(R.string.banner_id);
        }
        // Every branch above assigns str, so the banner id is set exactly once per response.
        DownloaderApplication.setBannerId(str);
    }

    @Override
    public void b(d_2<Model_AdsApi> call, Throwable th) {
        // On failure the resource ids are used, so later ad loads still have ids.
        DownloaderApplication.setOpenId(this.activity.getResources().getString(R.string.open_app_ad_id));
        DownloaderApplication.setNativeId(this.activity.getResources().getString(R.string.nativeads));
        DownloaderApplication.setInterstitialId(this.activity.getResources().getString(R.string.interads));
        DownloaderApplication.setBannerId(this.activity.getResources().getString(R.string.banner_id));
    }

    public AdsConfigCallback(Activity_SplashScreen activity_SplashScreen) {
        this.activity = activity_SplashScreen;
    }
}
