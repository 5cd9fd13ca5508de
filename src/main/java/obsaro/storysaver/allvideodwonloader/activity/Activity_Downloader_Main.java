package obsaro.storysaver.allvideodwonloader.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.b.c.j_2;
import d.b.c.l_2;
import d.b.h.b1;
import d.o.b.c0;
import d.o.b.m_2;

import e.f.b.b.a.f_2;
import e.f.b.b.a.i_2;
import e.f.b.b.f.a.a90;
import e.f.b.b.f.a.aq;
import e.f.b.b.f.a.as;
import e.f.b.b.f.a.cr;
import e.f.b.b.f.a.hr;
import e.f.b.b.f.a.hu;
import e.f.b.b.f.a.iq;
import e.f.b.b.f.a.iu;
import e.f.b.b.f.a.jr;
import e.f.b.b.f.a.mf0;
import e.f.b.b.f.a.tt;
import e.f.b.b.f.a.ut;
import e.f.b.b.f.a.x50;
import e.f.d.g_2;
import e.g.f3;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

import app.ui.listeners.AdCardVisibilityListener;
import app.ui.listeners.BannerAdListener;
import app.ui.listeners.ClearCacheClickListener;
import app.ui.listeners.DrawerOpenClickListener;
import app.ui.listeners.FacebookDownloaderClickListener;
import app.ui.listeners.InstagramOpenClickListener;
import app.ui.listeners.MainAdLoader;
import app.ui.listeners.NativeAdLoadedCallback;
import app.ui.listeners.OpenFeedbackClickListener;
import app.ui.listeners.OpenFragmentClickListener;
import app.ui.listeners.OpenPublisherStoreListener;
import app.ui.listeners.OpenWhatsappStatusesListener;
import app.ui.listeners.PrivacyClickListener;
import app.ui.listeners.QuitAppRunnable;
import app.ui.listeners.RateDialogClickListener2;
import app.ui.listeners.ShareClickListener2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Objects;

/**
 * Home screen with the downloader shortcuts, a settings drawer, a fragment container, cache-size
 * display and ads.
 */
public class Activity_Downloader_Main extends j_2 {
    public int counter = 0;
    public boolean paused;
    public SharedPreferences permissionPrefs;
    public SharedPreferences.Editor permissionEditor;
    public SharedPreferences ratePrefs;
    public SharedPreferences.Editor rateEditor;
    public DrawerLayout drawerLayout;
    public Dialog loadingDialog;
    public FrameLayout frameContainer;
    public int screenHeight;
    public e.f.b.b.a.a0.a nativeAd;
    public i_2 bannerAd;
    public e.f.b.b.a.c0.b openAd;
    public m_2 currentFragment;

    /**
     * Example: 1536 bytes gives log10(1536)/log10(1024) = 1.06, truncated to index 1, and
     * 1536/1024 = 1.5, so "1.5 kB"; 1023 bytes stays at index 0 and shows "1,023 Bytes".
     */
    public final void updateCacheSize() {
        long internalSize = 0 + getFolderSize(getCacheDir());
        long totalSize = internalSize + getFolderSize(getExternalCacheDir());

        String string;
        // An empty or missing cache directory adds 0, so nothing to show gives "0 Bytes" without
        // taking a log of zero.
        if (totalSize <= 0) {
            string = "0 Bytes";
        } else {
            String[] strArr = {"Bytes", "kB", "MB", "GB", "TB"};
            int log10 = (int) (Math.log10((double) totalSize) / Math.log10(1024.0d));
            StringBuilder sb = new StringBuilder();
            sb.append(new DecimalFormat("#,##0.#").format(((double) totalSize) / Math.pow(1024.0d, (double) log10)));
            sb.append(" ");
            sb.append(strArr[log10]);
            string = sb.toString();
        }
        ((TextView) findViewById(R.id.txtcache)).setText(string);
    }

    @Override
    public void onBackPressed() {
        // A visible fragment container (VISIBLE is 0) takes priority: back only hides the fragment
        // and goes no further.
        if (this.frameContainer.getVisibility() == 0) {
            hideFragment();
            return;
        }
        DrawerLayout drawerLayout2 = this.drawerLayout;
        View drawerView = drawerLayout2.d(8388611);
        // 8388611 is Gravity.START. Depending on the view found for START, back either shows the
        // quit dialog or reaches the code below.
        if (!(drawerView != null ? drawerLayout2.l(drawerView) : false)) {
            Dialog dialog = new Dialog(this);
            this.loadingDialog = dialog;
            dialog.requestWindowFeature(1);
            this.loadingDialog.setContentView(R.layout.item_ads_loading_view);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(this.loadingDialog.getWindow().getAttributes());
            layoutParams.width = -1;
            layoutParams.height = -2;
            layoutParams.gravity = 17;
            this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.loadingDialog.getWindow().setAttributes(layoutParams);
            // Not cancelable, so the dialog stays up until QuitAppRunnable runs 2000 ms later.
            this.loadingDialog.setCancelable(false);
            LottieAnimationView lottieAnimationView = (LottieAnimationView) this.loadingDialog.findViewById(R.id.animationView);
            lottieAnimationView.setAnimation("loading.json");
            lottieAnimationView.g();
            this.loadingDialog.show();
            new Handler().postDelayed(new QuitAppRunnable(this), 2000L);
            return;
        }
        DrawerLayout drawerLayout3 = this.drawerLayout;
        View drawerView2 = drawerLayout3.d(8388611);
        if (drawerView2 != null) {
            drawerLayout3.b(drawerView2, true);
            return;
        }
        // Reached only when no view is found for START gravity; this throws instead of returning.
        StringBuilder sb = new StringBuilder();
        sb.append("No drawer view found with gravity ");
        sb.append(DrawerLayout.i(8388611));
        throw new IllegalArgumentException(sb.toString());
    }

    @Override
    public void onCreate(Bundle bundle) {
        DisplayMetrics displayMetrics;
        Configuration configuration;
        super.onCreate(bundle);
        setContentView(R.layout.drawer_layout);
        d.f.c_2<WeakReference<l_2>> delegateRefs = l_2.k;
        b1.a = true;
        FirebaseAnalytics.getInstance(this);
        g_2 firebaseApp = g_2.b();
        firebaseApp.a();
        // Throws NullPointerException with this message when the component lookup returns null,
        // before any preferences or views are set up.
        Objects.requireNonNull(firebaseApp.d.a(e.f.d.m.i_2.class), "FirebaseCrashlytics component is not present.");
        f3.z(this);
        f3.O(getResources().getString(R.string.one_signal_id));

        this.permissionPrefs = getSharedPreferences("permission", 0);
        this.permissionEditor = this.permissionPrefs.edit();

        this.ratePrefs = getSharedPreferences("rate", 0);
        this.rateEditor = this.ratePrefs.edit();

        findViewById(R.id.cv).setLayerType(1, null);
        this.frameContainer = (FrameLayout) findViewById(R.id.frmlayout);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        this.paused = false;
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        this.screenHeight = displayMetrics2.heightPixels;

        try {
            ((TextView) findViewById(R.id.txtversion)).setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.whatsapp).setOnClickListener(new OpenWhatsappStatusesListener(this));
        findViewById(R.id.insta).setOnClickListener(new InstagramOpenClickListener(this));
        findViewById(R.id.facebook).setOnClickListener(new FacebookDownloaderClickListener(this));
        findViewById(R.id.cache).setOnClickListener(new ClearCacheClickListener(this));
        findViewById(R.id.btn_setting).setOnClickListener(new DrawerOpenClickListener(this));
        findViewById(R.id.rate).setOnClickListener(new RateDialogClickListener2(this));
        findViewById(R.id.feed).setOnClickListener(new OpenFeedbackClickListener(this));
        findViewById(R.id.more).setOnClickListener(new OpenPublisherStoreListener(this));
        findViewById(R.id.privacy).setOnClickListener(new PrivacyClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareClickListener2(this));
        findViewById(R.id.creation).setOnClickListener(new OpenFragmentClickListener(this));

        f_2 adRequest = new f_2(new f_2.a());
        e.f.b.b.a.a0.a.a(this, DownloaderApplication.getInterstitialId(), adRequest, new MainAdLoader(this));


        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.adfrmlay);
        ImageView imageView = (ImageView) findViewById(R.id.img_splash);
        CardView cardView = (CardView) findViewById(R.id.cv);
        try {
            String nativeId = DownloaderApplication.getNativeId();
            e.f.b.b.c.k_2.m(this, "context cannot be null");
            hr adLoaderFactory = jr.f.b;
            x50 adapterCreator = new x50();
            Objects.requireNonNull(adLoaderFactory);
            as adLoaderBuilder = (as) new cr(adLoaderFactory, this, nativeId, adapterCreator).d(this, false);

            // Each step catches its own RemoteException, so one failed registration does not stop
            // the later ones.
            try {
                adLoaderBuilder.S0(new a90(new NativeAdLoadedCallback(this, frameLayout)));
            } catch (RemoteException e2) {
                e.f.b.b.c.k_2.D4("Failed to add google native ad listener", e2);
            }

            try {
                adLoaderBuilder.d1(new aq(new AdCardVisibilityListener(this, cardView, imageView)));
            } catch (RemoteException e3) {
                e.f.b.b.c.k_2.D4("Failed to set AdListener.", e3);
            }
            iq adLoaderConfig = iq.a;

            e.f.b.b.a.e_2 adLoader;
            try {
                adLoader = new e.f.b.b.a.e_2(this, adLoaderBuilder.b(), adLoaderConfig);
            } catch (RemoteException e4) {
                e.f.b.b.c.k_2.m4("Failed to build AdLoader.", e4);
                // If building fails, a fallback loader is made so the load call below still runs.
                adLoader = new e.f.b.b.a.e_2(this, new hu(new iu()), adLoaderConfig);
            }
            tt requestBuilder = new tt();
            requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
            ut request = new ut(requestBuilder);
            try {
                adLoader.c.b0(adLoader.a.a(adLoader.b, request));
            } catch (RemoteException e5) {
                e.f.b.b.c.k_2.m4("Failed to load ad.", e5);
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        // The banner is added only when the display is taller than 1400 pixels; otherwise its
        // container is hidden.
        if (this.screenHeight > 1400) {

            this.bannerAd = new i_2(this);
            this.bannerAd.setAdUnitId(DownloaderApplication.preferences.getString("Admob_banner_Id", DownloaderApplication.context.getString(R.string.banner_id)));
            ((FrameLayout) findViewById(R.id.frmlaybanner)).addView(this.bannerAd);
            this.bannerAd.setAdListener(new BannerAdListener(this));
            f_2 bannerRequest = new f_2(new f_2.a());
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics3 = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics3);

            // Width in dp: for example 1080 px at density 2.625 gives 411.
            int width = (int) (((float) displayMetrics3.widthPixels) / displayMetrics3.density);
            e.f.b.b.a.g_2 adSize = e.f.b.b.a.g_2.i;
            Handler mainHandler = mf0.b;
            Context applicationContext = getApplicationContext();
            int i = -1;
            if (applicationContext == null) {
                applicationContext = this;
            }
            Resources resources = applicationContext.getResources();
            if (!(resources == null || (displayMetrics = resources.getDisplayMetrics()) == null || (configuration = resources.getConfiguration()) == null)) {
                int orientation = configuration.orientation;
                // i ends up as heightPixels divided by density, rounded. It stays -1 only if
                // resources, display metrics or configuration are missing.
                i = Math.round((orientation == orientation ? displayMetrics.heightPixels : displayMetrics.widthPixels) / displayMetrics.density);

            }
            if (i == -1) {
                adSize = e.f.b.b.a.g_2.q;
            } else {
                // Upper bound is 15% of the screen height in dp, capped at 90; for example an 891
                // dp screen gives round(133.65) = 134, so 90.
                int min = Math.min(90, Math.round(((float) i) * 0.15f));
                // Scales from 728x90 above 655 dp, uses a fixed 81 above 632, scales from 468x60
                // above 526, uses a fixed 68 above 432, and otherwise scales from 320x50; for
                // example 411 dp gives round(64.2) = 64.
                int i2 = width > 655 ? Math.round((width / 728.0f) * 90.0f)
                        : width > 632 ? 81
                        : width > 526 ? Math.round((width / 468.0f) * 60.0f)
                        : width > 432 ? 68
                        : Math.round((width / 320.0f) * 50.0f);
                // Clamped to [50, min]; for example 411 dp wide and 891 dp tall gives 411x64.
                int max = Math.max(Math.min(i2, min), 50);

                adSize = new e.f.b.b.a.g_2(width, max);
            }
            adSize.d = true;
            this.bannerAd.setAdSize(adSize);
            this.bannerAd.a(bannerRequest);
        } else {
            findViewById(R.id.frmlaybanner).setVisibility(View.GONE);
        }
    }

    /**
     * The container is hidden last; onBackPressed uses its visibility to decide whether a fragment
     * is showing.
     */
    public void hideFragment() {
        c0 fragmentManager = p();
        d.o.b.a transaction = new d.o.b.a(fragmentManager);
        transaction.o(this.currentFragment);
        transaction.c();
        c0 fragmentManager2 = p();
        fragmentManager2.A(fragmentManager2.new n_2(null, -1, 0), false);
        this.frameContainer.setVisibility(View.GONE);
    }

    /**
     * Children are deleted first because File.delete() fails on a non-empty directory. The first
     * failure returns false and leaves the remaining entries in place.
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
     * A null or missing path counts as 0. Subdirectories are added recursively, and only regular
     * files add their length.
     */
    public long getFolderSize(File file) {
        long size = 0;
        if (file != null) {
            if (file.exists()) {

                if (file.listFiles().length != 0) {
                    for (File file2 : file.listFiles()) {
                        if (file2 != null && file2.isDirectory()) {

                            size += getFolderSize(file2);
                        } else if (!(file2 == null || !file2.isFile())) {

                            size += file2.length();
                        }
                    }
                }
            }
        }
        return size;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Handles only request code 1011 with RESULT_OK (-1) on API levels above 29.
        if (Build.VERSION.SDK_INT > 29 && i != 1239 && i == 1011 && i2 == -1) {
            Uri data = intent.getData();
            // Only this exact tree URI is accepted; any other picked folder only gets the toast
            // and changes no preferences.
            if (data.toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses")) {
                try {
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION; persisting it keeps read access
                    // across restarts. A failure is only logged and the URI is still saved.
                    getContentResolver().takePersistableUriPermission(data, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SharedPreferences.Editor edit = getSharedPreferences("whatsapp_pref", 0).edit();
                edit.putString("whatsapp", data.toString());
                edit.apply();
                // Both preferences are written before Activity_Whatsapp_Downloader starts.
                this.permissionEditor.putBoolean("check_permission", true);
                this.permissionEditor.apply();
                startActivity(new Intent(this, Activity_Whatsapp_Downloader.class));
                return;
            }
            Toast.makeText(this, "You Give Wrong Folder Permission", 0).show();
        }
    }

    @Override
    public void onDestroy() {
        this.paused = true;
        e.f.b.b.a.c0.b ad = this.openAd;
        if (ad != null) {
            ad.a();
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
        // Recomputed on every resume so a change to the cache made while away is shown.
        updateCacheSize();
        this.paused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.paused = true;
    }
}
