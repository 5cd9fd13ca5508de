/*
 * Starts everything from onCreate without waiting on any step: the ad config request, SDK
 * initialization, the interstitial load, and two delayed tasks on a main-thread Handler. Each
 * callback and task is given this activity and can read its public fields, such as interstitialAd
 * and isPaused. onPause and onResume keep isPaused current for the whole time the screen is up.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.admodels.InterFaceAdsAPI;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

import app.ui.listeners.AdsConfigCallback;
import app.ui.listeners.AppOpenAdCallback;
import app.ui.listeners.ProgressLayoutTask;
import app.ui.listeners.SplashNavigationTask;
import app.ui.listeners.AdsInitCompleteListener;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Launcher screen. It fetches the ad unit ids, starts the ad SDK and loads an interstitial, swaps
 * its content for a spinner, and 3000 ms after start leaves for the home screen when both storage
 * permissions are held, else for the permission screen.
 */
public class Activity_SplashScreen extends AppCompatActivity {
    /**
     * Each permission is checked on its own through hasPermission. Order does not matter, since
     * both must be granted.
     */
    public String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public boolean isPaused;
    public InterstitialAd interstitialAd;
    /**
     * Bound to the main looper, so both posted tasks run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // AdsConfigCallback stores the ids for later loads; this screen's interstitial below uses
        // the ids stored by an earlier run, or the resource ids.
        new Retrofit.Builder()
                .baseUrl(InterFaceAdsAPI.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(InterFaceAdsAPI.class)
                .getads(getResources().getInteger(R.integer.ads_app_id))
                .enqueue(new AdsConfigCallback(this));
        // The init listener is a shared instance, and the interstitial load below does not wait
        // for initialization to finish.
        MobileAds.initialize(this, AdsInitCompleteListener.INSTANCE);
        InterstitialAd.load(this, DownloaderApplication.getInterstitialId(), new AdRequest.Builder().build(), new AppOpenAdCallback(this));
        this.handler.postDelayed(new ProgressLayoutTask(this), 1000L);
        // Both delays count from the same moment in onCreate, so navigation comes 2000 ms after
        // the spinner appears.
        this.handler.postDelayed(new SplashNavigationTask(this), 3000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before the screen leaves the foreground and cleared on return. The Handler keeps
        // running in both states, so this flag is the only record of whether the screen is paused.
        this.isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isPaused = false;
    }
}
