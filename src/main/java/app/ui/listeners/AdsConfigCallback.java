/*
 * Picks the four ad unit ids that DownloaderApplication holds (open, native, interstitial and
 * banner) from a Retrofit response, or falls back to string resources. A usable body first stores
 * its publisher id in shared preferences under "adsInt". The server's ids are used only when that
 * stored value is 1 and an admob block is present, and each missing part of that block falls back
 * on its own. A failed call or an unusable body sets all four ids from resources.
 */
package app.ui.listeners;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_SplashScreen;
import obsaro.storysaver.allvideodwonloader.admodels.Model_AdsApi;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

public class AdsConfigCallback implements Callback<Model_AdsApi> {

    /**
     * Held only to read the fallback ad ids from its resources.
     */
    public final Activity_SplashScreen activity;

    @Override
    public void onResponse(Call<Model_AdsApi> call, Response<Model_AdsApi> response) {
        String bannerId;
        // A body is usable only with HTTP 200, a non-null body, a true status flag and non-null
        // data; anything else takes the resource ids in the outer else.
        if (response.code() == 200 && response.body() != null && response.body().isStatus() && response.body().getData() != null) {
            int publisherId = response.body().getData().getPublisher_id();
            // commit() writes synchronously, so the read on the next line sees this value; the
            // default of 3 there applies only if the key is absent.
            DownloaderApplication.editor.putInt("adsInt", publisherId).commit();
            // Server ids need all three: a publishers block, a stored id of exactly 1 and an admob
            // entry. With publisher_id 2, for example, every id comes from resources.
            if (response.body().getData().getPublishers() == null || DownloaderApplication.preferences.getInt("adsInt", 3) != 1 || response.body().getData().getPublishers().getAdmob() == null) {
                DownloaderApplication.setOpenId(this.activity.getResources().getString(R.string.open_app_ad_id));
                DownloaderApplication.setNativeId(this.activity.getResources().getString(R.string.nativeads));
                DownloaderApplication.setInterstitialId(this.activity.getResources().getString(R.string.interads));
                bannerId = this.activity.getResources().getString(R.string.banner_id);
            } else {
                // Each type is chosen separately. A response carrying only a banner entry yields
                // the server banner id and resource ids for interstitial, native and open.
                DownloaderApplication.setInterstitialId(response.body().getData().getPublishers().getAdmob().getAdmob_interstitial() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_interstitial().getAdmob_interstitial_id() : this.activity.getResources().getString(R.string.interads));
                DownloaderApplication.setNativeId(response.body().getData().getPublishers().getAdmob().getAdmob_native() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_native().getAdmob_Native_id() : this.activity.getResources().getString(R.string.nativeads));
                DownloaderApplication.setOpenId(response.body().getData().getPublishers().getAdmob().getAdmob_open() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_open().getAdmob_OpenAd_id() : this.activity.getResources().getString(R.string.open_app_ad_id));
                if (response.body().getData().getPublishers().getAdmob().getAdmob_banner() != null) {
                    bannerId = response.body().getData().getPublishers().getAdmob().getAdmob_banner().getAdmob_banner_id();
                } else {
                    bannerId = this.activity.getResources().getString(R.string.banner_id);
                }
            }
        } else {
            DownloaderApplication.setOpenId(this.activity.getResources().getString(R.string.open_app_ad_id));
            DownloaderApplication.setNativeId(this.activity.getResources().getString(R.string.nativeads));
            DownloaderApplication.setInterstitialId(this.activity.getResources().getString(R.string.interads));
            bannerId = this.activity.getResources().getString(R.string.banner_id);
        }
        // Every branch above assigns bannerId, so the banner id is set exactly once per response.
        DownloaderApplication.setBannerId(bannerId);
    }

    /**
     * Network or parse failures get the same four resource ids as an unusable response, so all ids
     * are set on every outcome.
     */
    @Override
    public void onFailure(Call<Model_AdsApi> call, Throwable throwable) {
        DownloaderApplication.setOpenId(this.activity.getResources().getString(R.string.open_app_ad_id));
        DownloaderApplication.setNativeId(this.activity.getResources().getString(R.string.nativeads));
        DownloaderApplication.setInterstitialId(this.activity.getResources().getString(R.string.interads));
        DownloaderApplication.setBannerId(this.activity.getResources().getString(R.string.banner_id));
    }

    public AdsConfigCallback(Activity_SplashScreen activity_SplashScreen) {
        this.activity = activity_SplashScreen;
    }
}
