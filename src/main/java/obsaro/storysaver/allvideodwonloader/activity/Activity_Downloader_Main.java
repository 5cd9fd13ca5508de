/*
 * Runs the home screen. onCreate starts the analytics, crash reporting and OneSignal SDKs, wires
 * the feature and drawer buttons to listener classes, and requests interstitial, native and (on
 * tall screens) banner ads. Back is handled in layers: an open fragment container first, then the
 * START drawer, then a loading dialog that runs QuitAppRunnable after two seconds. updateCacheSize
 * runs on every resume and adds up getFolderSize over the internal and external cache directories.
 * onActivityResult saves a chosen folder tree URI and opens Activity_Whatsapp_Downloader.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OneSignal;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

import app.ui.listeners.AdCardVisibilityListener;
import app.ui.listeners.BannerAdListener;
import app.ui.listeners.ClearCacheClickListener;
import app.ui.listeners.DrawerOpenClickListener;
import app.ui.listeners.FacebookDownloaderClickListener;
import app.ui.listeners.InstagramOpenClickListener;
import app.ui.listeners.MainInterstitialLoadCallback;
import app.ui.listeners.NativeAdLoadedCallback;
import app.ui.listeners.OpenFeedbackClickListener;
import app.ui.listeners.OpenFragmentClickListener;
import app.ui.listeners.OpenPublisherStoreListener;
import app.ui.listeners.OpenWhatsappStatusesListener;
import app.ui.listeners.PrivacyClickListener;
import app.ui.listeners.QuitAppRunnable;
import app.ui.listeners.OpenRateDialogClickListener;
import app.ui.listeners.ShareAppClickListener;

import java.io.File;
import java.text.DecimalFormat;

public class Activity_Downloader_Main extends AppCompatActivity {
    public int starCount = 0;
    public boolean paused;
    /**
     * Both preference files get an editor once in onCreate, and later writes reuse these editors.
     */
    public SharedPreferences permissionPrefs;
    public SharedPreferences.Editor permissionEditor;
    public SharedPreferences ratePrefs;
    public SharedPreferences.Editor rateEditor;
    public DrawerLayout drawerLayout;
    public Dialog loadingDialog;
    public FrameLayout frameContainer;
    public int screenHeight;
    public InterstitialAd homeInterstitialAd;
    public AdView bannerAd;
    public NativeAd nativeAd;
    public Fragment currentFragment;

    /**
     * Sums both cache directories and formats the total in 1024-based units. unitIndex is the
     * integer part of log base 1024 of the total. For example, 1,572,864 bytes gives log10 6.197 /
     * 3.010 ≈ 2.06, so index 2 and 1572864 / 1024² = 1.5, shown as "1.5 MB". 1,023 bytes gives
     * index 0 and shows "1,023 Bytes".
     */
    public final void updateCacheSize() {
        long internalSize = getFolderSize(getCacheDir());
        long totalSize = internalSize + getFolderSize(getExternalCacheDir());

        String sizeText;
        // A zero total takes this branch, which also keeps log10 away from 0, where it returns
        // -Infinity.
        if (totalSize <= 0) {
            sizeText = "0 Bytes";
        } else {
            String[] units = {"Bytes", "kB", "MB", "GB", "TB"};
            int unitIndex = (int) (Math.log10((double) totalSize) / Math.log10(1024.0d));
            StringBuilder sb = new StringBuilder();
            // "#,##0.#" groups thousands and keeps at most one decimal place, so 1.25 MB is shown
            // with one decimal.
            sb.append(new DecimalFormat("#,##0.#").format(((double) totalSize) / Math.pow(1024.0d, (double) unitIndex)));
            sb.append(" ");
            sb.append(units[unitIndex]);
            sizeText = sb.toString();
        }
        ((TextView) findViewById(R.id.txtcache)).setText(sizeText);
    }

    @Override
    public void onBackPressed() {
        // A visible fragment container takes priority: back only hides the fragment
        // and goes no further.
        if (this.frameContainer.getVisibility() == View.VISIBLE) {
            hideFragment();
            return;
        }
        // With the START drawer closed, back shows the quit dialog; otherwise it closes the drawer.
        if (!this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            // The dialog is kept in loadingDialog, presumably for QuitAppRunnable. It is made
            // non-cancelable so the user cannot dismiss it during the 2000 ms wait before that
            // runnable runs on this thread's looper.
            Dialog dialog = new Dialog(this);
            this.loadingDialog = dialog;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.loadingDialog.setContentView(R.layout.item_ads_loading_view);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Starts from the dialog window's current attributes, so only width, height and
            // gravity change.
            layoutParams.copyFrom(this.loadingDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            // A transparent window background lets only the loading layout itself show.
            this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.loadingDialog.getWindow().setAttributes(layoutParams);
            this.loadingDialog.setCancelable(false);
            LottieAnimationView lottieAnimationView = (LottieAnimationView) this.loadingDialog.findViewById(R.id.animationView);
            lottieAnimationView.setAnimation("loading.json");
            lottieAnimationView.playAnimation();
            this.loadingDialog.show();
            new Handler().postDelayed(new QuitAppRunnable(this), 2000L);
            return;
        }
        this.drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.drawer_layout);
        // Turns on AppCompat vector loading from resources before any listener or ad code below
        // inflates drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance();
        OneSignal.initWithContext(this);
        // OneSignal is initialised with the context first and then given the app id from
        // R.string.one_signal_id.
        OneSignal.setAppId(getResources().getString(R.string.one_signal_id));

        this.permissionPrefs = getSharedPreferences("permission", MODE_PRIVATE);
        this.permissionEditor = this.permissionPrefs.edit();

        this.ratePrefs = getSharedPreferences("rate", MODE_PRIVATE);
        this.rateEditor = this.ratePrefs.edit();

        // Renders the card with id cv in a software layer. The same card is later handed to
        // AdCardVisibilityListener.
        findViewById(R.id.cv).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.frameContainer = (FrameLayout) findViewById(R.id.frmlayout);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        this.paused = false;
        DisplayMetrics screenMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
        // Pixel height of the default display. It is compared with 1400 below to decide whether a
        // banner is loaded.
        this.screenHeight = screenMetrics.heightPixels;

        try {
            ((TextView) findViewById(R.id.txtversion)).setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Every feature and drawer button gets a listener that holds this activity, so those
        // listeners can read and change its public fields.
        findViewById(R.id.whatsapp).setOnClickListener(new OpenWhatsappStatusesListener(this));
        findViewById(R.id.insta).setOnClickListener(new InstagramOpenClickListener(this));
        findViewById(R.id.facebook).setOnClickListener(new FacebookDownloaderClickListener(this));
        findViewById(R.id.cache).setOnClickListener(new ClearCacheClickListener(this));
        findViewById(R.id.btn_setting).setOnClickListener(new DrawerOpenClickListener(this));
        findViewById(R.id.rate).setOnClickListener(new OpenRateDialogClickListener(this));
        findViewById(R.id.feed).setOnClickListener(new OpenFeedbackClickListener(this));
        findViewById(R.id.more).setOnClickListener(new OpenPublisherStoreListener(this));
        findViewById(R.id.privacy).setOnClickListener(new PrivacyClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.creation).setOnClickListener(new OpenFragmentClickListener(this));

        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is requested once per creation and MainInterstitialLoadCallback
        // receives this activity.
        InterstitialAd.load(this, DownloaderApplication.getInterstitialId(), adRequest, new MainInterstitialLoadCallback(this));


        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.adfrmlay);
        ImageView imageView = (ImageView) findViewById(R.id.img_splash);
        CardView cardView = (CardView) findViewById(R.id.cv);
        try {
            String nativeId = DownloaderApplication.getNativeId();
            // The native ad is placed in adfrmlay by NativeAdLoadedCallback. The card and the
            // splash image go to AdCardVisibilityListener. Any exception while building or
            // starting the load is printed and the screen continues without the ad.
            new AdLoader.Builder(this, nativeId).forNativeAd(new NativeAdLoadedCallback(this, frameLayout)).withAdListener(new AdCardVisibilityListener(this, cardView, imageView)).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The banner is loaded only when the screen is taller than 1400 px. Otherwise its
        // container is hidden.
        if (this.screenHeight > 1400) {

            this.bannerAd = new AdView(this);
            // The ad unit id is read from the "Admob_banner_Id" preference and falls back to
            // R.string.banner_id when the key is absent.
            this.bannerAd.setAdUnitId(DownloaderApplication.preferences.getString("Admob_banner_Id", DownloaderApplication.context.getString(R.string.banner_id)));
            ((FrameLayout) findViewById(R.id.frmlaybanner)).addView(this.bannerAd);
            this.bannerAd.setAdListener(new BannerAdListener(this));
            AdRequest bannerRequest = new AdRequest.Builder().build();
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics bannerMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(bannerMetrics);

            // Converts the width from pixels to dp for the adaptive size. For example, 1080 px at
            // density 2.75 gives 392.7, truncated to 392 dp.
            int width = (int) (((float) bannerMetrics.widthPixels) / bannerMetrics.density);
            // Asks for an anchored adaptive banner that fits that width in the current
            // orientation.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, width);
            this.bannerAd.setAdSize(adSize);
            this.bannerAd.loadAd(bannerRequest);
        } else {
            findViewById(R.id.frmlaybanner).setVisibility(View.GONE);
        }
    }

    /**
     * Depends on currentFragment having been set by whatever made frameContainer visible. Removing
     * the fragment, popping the back stack and hiding the container together return the screen to
     * the home layout.
     */
    public void hideFragment() {
        getSupportFragmentManager().beginTransaction().remove(this.currentFragment).commit();
        getSupportFragmentManager().popBackStack();
        this.frameContainer.setVisibility(View.GONE);
    }

    /**
     * Deletes depth-first: each child goes before its directory, because File.delete cannot remove
     * a non-empty directory. It stops and returns false at the first child that cannot be deleted,
     * leaving the remaining entries in place.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] list = file.list();
            int length = list.length;
            int i = 0;
            while (i < length) {
                if (!deleteRecursively(new File(file, list[i]))) {
                    return false;
                }
                i++;
            }
        }
        return file.delete();
    }

    /**
     * Returns 0 for a null or missing directory. Otherwise it walks down into subdirectories and
     * adds only regular file lengths, so a tree with no files sums to 0.
     */
    public long getFolderSize(File file) {
        long size = 0;
        if (file != null) {
            if (file.exists()) {

                if (file.listFiles().length != 0) {
                    for (File child : file.listFiles()) {
                        if (child != null && child.isDirectory()) {

                            size += getFolderSize(child);
                        } else if (!(child == null || !child.isFile())) {

                            size += child.length();
                        }
                    }
                }
            }
        }
        return size;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only request code 1011 with RESULT_OK on API levels above 29.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && requestCode != 1239 && requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            Uri data = intent.getData();
            // The URI is compared as an exact string, so any other folder the user picks, or the
            // same folder encoded differently, gets the toast instead.
            if (data.toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses")) {
                try {
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so only persistable read
                    // access is taken and it lasts across restarts. A failure is printed, and the
                    // URI is stored anyway.
                    getContentResolver().takePersistableUriPermission(data, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Saves the tree URI under "whatsapp" in "whatsapp_pref" and sets
                // "check_permission" in the "permission" file. apply writes both in the
                // background.
                SharedPreferences.Editor edit = getSharedPreferences("whatsapp_pref", MODE_PRIVATE).edit();
                edit.putString("whatsapp", data.toString());
                edit.apply();
                this.permissionEditor.putBoolean("check_permission", true);
                this.permissionEditor.apply();
                startActivity(new Intent(this, Activity_Whatsapp_Downloader.class));
                return;
            }
            Toast.makeText(this, "You Give Wrong Folder Permission", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Native and banner ads are destroyed before super.onDestroy, and only when they were
        // created.
        this.paused = true;
        NativeAd ad = this.nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, so the label reflects any cache cleared while the activity
        // was away.
        updateCacheSize();
        this.paused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.paused = true;
    }
}
