/*
 * Runs the WhatsApp status screen: a view pager with two pages, saved statuses at index 0 and
 * downloads at index 1, plus a media-type filter spinner, a multi-select toolbar, and sharing of
 * chosen files. onCreate wires each button to a listener class that receives this activity, and
 * those listeners work through its public fields. The static instance and appContext are set in
 * onCreate. isNetworkConnected reads appContext, so onCreate must run before onResume calls it.
 * Each resume may show a no-internet dialog or a rating dialog, then leaves selection mode on the
 * current page. Back also leaves selection mode first, and only closes the activity when selection
 * mode is not active.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import obsaro.storysaver.allvideodwonloader.NonSwipeableViewPager;
import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

import app.media.MediaUtils;
import app.ui.listeners.WhatsappTwoStarsClickListener;
import app.ui.listeners.SaveSelectedStatusesClickListener;
import app.ui.listeners.DeleteSelectedFilesClickListener;
import app.ui.listeners.DialogDismissClickListener;
import app.ui.listeners.WhatsappNativeAdListener;
import app.ui.listeners.OpenWhatsappClickListener;
import app.ui.listeners.WhatsappStatusTabListener;
import app.ui.listeners.CloseSelectionClickListener;
import app.ui.listeners.WhatsappBackClickListener;
import app.ui.listeners.RateDialogClickListener;
import app.ui.listeners.ColoredArrayAdapter;
import app.ui.listeners.WhatsappDownloadsTabClickListener;
import app.ui.listeners.WhatsappPageChangeListener;
import app.ui.listeners.InternetCheckClickListener;
import app.ui.listeners.SelectedStatusShareClickListener;
import app.ui.listeners.AdLoaderCallback;
import app.ui.listeners.WhatsappFiveStarsClickListener;
import app.ui.listeners.AdVisibilityListener;
import app.ui.listeners.SelectAllClickListener;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.DialogBackKeyListener;
import app.ui.listeners.WhatsappThreeStarsClickListener;
import app.ui.listeners.WhatsappFourStarsClickListener;
import app.ui.listeners.WhatsappOneStarClickListener;
import app.ui.listeners.StartSelectionClickListener;
import app.status.ui.FragmentListAdapter;
import app.download.DownloadsFragment;
import app.download.WhatsAppStatusFragment;

import app.media.callback.ItemActionListener;
import app.media.callback.SelectionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Activity_Whatsapp_Downloader extends AppCompatActivity implements ItemActionListener, AdapterView.OnItemSelectedListener, SelectionListener {
    /**
     * Static handle to the most recently created activity, set in onCreate and never cleared here.
     */
    public static Activity_Whatsapp_Downloader instance;
    public SharedPreferences ratingPreferences;
    public LinearLayout whatsappButtonLayout;
    public CardView stickerCard;
    public LinearLayout tabLayout;
    public FragmentListAdapter adapter;
    public NonSwipeableViewPager viewPager;
    public Spinner filterSpinner;
    /**
     * The array order is the contract with onItemSelected: position 0 means all media, 1 means
     * images and 2 means videos.
     */
    public final String[] filterOptions = {"All Media", "Images", "Videos"};
    /**
     * Static, so code outside the activity can reach it. It is reassigned on every onCreate.
     */
    public static ImageView selectButton;
    public WhatsAppStatusFragment statusesFragment;
    public DownloadsFragment downloadsFragment;
    public RelativeLayout adLayout;
    /**
     * Set to true whenever selection mode is left on resume or back, and when the no-internet
     * dialog is shown.
     */
    public boolean refreshNeeded = true;
    public Dialog noInternetDialog;
    /**
     * Read by isNetworkConnected to get the connectivity service, so that method depends on
     * onCreate having run.
     */
    public static Context appContext;
    public SharedPreferences ratePreferences;

    public TextView downloadButton;
    public LinearLayout downloadLayout;

    public TextView deleteButton;
    public ImageView downloadTab;
    public ImageView statusTab;
    /**
     * Released in onDestroy when non-null.
     */
    public NativeAd nativeAd;
    public LinearLayout selectionLayout;
    public SharedPreferences.Editor ratePreferencesEditor;

    /**
     * Static slot for the interstitial ad; the load started in onCreate reports through
     * AdLoaderCallback.
     */
    public static InterstitialAd interstitialAd;
    public int starCount = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_whatsapp);

        instance = this;
        appContext = this;

        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // The load is asynchronous. The callback receives this activity and handles the result
        // later, so onCreate continues without waiting.
        InterstitialAd.load(this, DownloaderApplication.getInterstitialId(), interstitialRequest, new AdLoaderCallback(this));
        // VERSION_CODES.Q is API 29, so the sponsored label is shown only from API 30 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            findViewById(R.id.txtsponsored).setVisibility(View.VISIBLE);
        }
        // This card is drawn with a software layer.
        findViewById(R.id.card_viewsticker).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Both fragments are created here so that onItemSelected and the page-index checks have
        // fields to use before the pager shows them.
        statusesFragment = new WhatsAppStatusFragment();
        downloadsFragment = new DownloadsFragment();
        adapter = new FragmentListAdapter(getSupportFragmentManager());
        ratePreferences = getSharedPreferences("rate", MODE_PRIVATE);
        ratingPreferences = getSharedPreferences("rateing", MODE_PRIVATE);
        // The editor returned here is discarded; only ratePreferencesEditor on the next line is
        // kept.
        ratingPreferences.edit();
        ratePreferencesEditor = ratePreferences.edit();

        // Initialize UI components
        viewPager = findViewById(R.id.vp);
        filterSpinner = findViewById(R.id.spinner);
        whatsappButtonLayout = findViewById(R.id.btn_wp);
        tabLayout = findViewById(R.id.rr_tab);
        selectButton = findViewById(R.id.selectall);
        selectionLayout = findViewById(R.id.llselect);
        downloadButton = findViewById(R.id.download_images);
        downloadLayout = findViewById(R.id.ll_download);
        deleteButton = findViewById(R.id.delete_images);
        adLayout = findViewById(R.id.rrad);
        downloadTab = findViewById(R.id.download_txt);
        statusTab = findViewById(R.id.status_txt);
        stickerCard = findViewById(R.id.card_viewsticker);

        // The spinner reports choices back to this activity's onItemSelected, which reloads both
        // fragments.
        filterSpinner.setOnItemSelectedListener(this);


        findViewById(R.id.back).setOnClickListener(new WhatsappBackClickListener(this));
        downloadTab.setOnClickListener(new WhatsappDownloadsTabClickListener(this));
        statusTab.setOnClickListener(new WhatsappStatusTabListener(this));
        findViewById(R.id.close).setOnClickListener(new CloseSelectionClickListener(this));
        findViewById(R.id.all_select).setOnClickListener(new SelectAllClickListener(this));
        whatsappButtonLayout.setOnClickListener(new OpenWhatsappClickListener(this));
        selectButton.setOnClickListener(new StartSelectionClickListener(this));
        deleteButton.setOnClickListener(new DeleteSelectedFilesClickListener(this));
        downloadButton.setOnClickListener(new SaveSelectedStatusesClickListener(this));
        findViewById(R.id.share_images).setOnClickListener(new SelectedStatusShareClickListener(this));

        // Insertion order fixes the page indices: statuses become item 0 and downloads item 1.
        // Every getCurrentItem branch in this class depends on that order.
        adapter.fragments.add(statusesFragment);
        adapter.fragments.add(downloadsFragment);
        viewPager.setAdapter(adapter);

        // The display strings come from filterOptions, so reordering that array changes which
        // filter each position applies.
        ArrayAdapter filterAdapter = new ColoredArrayAdapter(this, this, android.R.layout.simple_spinner_item, filterOptions);
        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner.setAdapter(filterAdapter);

        // With only two pages, a limit of 2 keeps both fragments alive. Their adapters therefore
        // persist while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);

        // Show the select-all button only when the statuses folder contains files
        if (viewPager.getCurrentItem() == 0) {
            // If the legacy folder exists, the path is rebuilt from the external storage root plus
            // the same suffix. Otherwise it falls back to the folder under Android/Media.
            String statusFolderPath = new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists() ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/" : "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
            File file = new File(statusFolderPath);
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null && file.exists() && listFiles.length != 0) {
                    selectButton.setVisibility(View.VISIBLE);
                } else {
                    selectButton.setVisibility(View.GONE);
                }
            }
        }

        // The listener is added after the initial select-button check, so that check is not
        // triggered by a page change.
        viewPager.addOnPageChangeListener(new WhatsappPageChangeListener(this));

        // Load a native ad into the ad container
        FrameLayout adContainer = findViewById(R.id.adcontainer);
        // The whole native ad setup sits in one try so a failure cannot abort onCreate.
        try {
            String adUnitId = DownloaderApplication.getNativeId();
            WhatsappNativeAdListener adListener = new WhatsappNativeAdListener(this, adContainer);
            // Success and failure are delivered to WhatsappNativeAdListener, which fills
            // adContainer, and to AdVisibilityListener.
            new AdLoader.Builder(this, adUnitId).forNativeAd(adListener).withAdListener(new AdVisibilityListener(this)).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog;

        // The second condition stops repeated resumes from stacking a new dialog on top of one
        // that is already showing.
        if (!isNetworkConnected() && (noInternetDialog == null || !noInternetDialog.isShowing())) {
            try {
                // The field keeps this dialog so the next resume can see whether it is still on
                // screen.
                dialog = new Dialog(this);
                noInternetDialog = dialog;
                // The no-title feature must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_nointernetconnection);
                // Only the layout's own background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ((TextView) dialog.findViewById(R.id.tryagain)).setOnClickListener(new InternetCheckClickListener(this, dialog));
                dialog.setOnDismissListener(new DialogDismissListener(this));
                try {
                    // Showing a dialog on a finishing activity can throw, so it is checked here
                    // and the call is wrapped.
                    if (!isFinishing() && !dialog.isShowing()) {
                        dialog.show();
                        refreshNeeded = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is attached after show. The key listener receives the dialog so it can
                // handle the back key itself.
                dialog.setOnKeyListener(new DialogBackKeyListener(this, dialog));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The rating dialog needs at least three downloads (count above 2) and the check_rate flag
        // unset; the count is reset to 0 afterwards, so it needs three more downloads to appear
        // again.
        if (MediaUtils.viewerCloseCount > 2 && !ratePreferences.getBoolean("check_rate", false)) {
            Dialog rateDialog = new Dialog(this);
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateDialog.setContentView(R.layout.dailog_rating);
            // Back presses and outside taps cannot dismiss the rating dialog. Only the buttons
            // wired below can close it.
            rateDialog.setCancelable(false);
            ImageView img1 = (ImageView) rateDialog.findViewById(R.id.img1);
            ImageView img2 = (ImageView) rateDialog.findViewById(R.id.img2);
            ImageView img3 = (ImageView) rateDialog.findViewById(R.id.img3);
            ImageView img4 = (ImageView) rateDialog.findViewById(R.id.img4);
            ImageView img5 = (ImageView) rateDialog.findViewById(R.id.img5);

            // Each star listener gets all five images so it can redraw the whole row for the
            // chosen rating.
            img1.setOnClickListener(new WhatsappOneStarClickListener(this, rateDialog, img1, img2, img3, img4, img5));
            img2.setOnClickListener(new WhatsappTwoStarsClickListener(this, rateDialog, img1, img2, img3, img4, img5));
            img3.setOnClickListener(new WhatsappThreeStarsClickListener(this, rateDialog, img1, img2, img3, img4, img5));
            img4.setOnClickListener(new WhatsappFourStarsClickListener(this, rateDialog, img1, img2, img3, img4, img5));
            img5.setOnClickListener(new WhatsappFiveStarsClickListener(this, rateDialog, img1, img2, img3, img4, img5));
            rateDialog.findViewById(R.id.txt_notnow).setOnClickListener(new DialogDismissClickListener(rateDialog));
            // Submit gets the activity as well as the dialog.
            rateDialog.findViewById(R.id.txt_submit).setOnClickListener(new RateDialogClickListener(this, rateDialog));
            rateDialog.show();
            MediaUtils.viewerCloseCount = 0;
        }

        // Each branch returns early when that page's adapter is still null, because the fragment
        // has not built its list yet. Otherwise it hides the selection and download bars and
        // restores the WhatsApp button, ad and tabs. It then turns selection mode off, clears the
        // selection and re-enables swiping.
        try {
            if (viewPager.getCurrentItem() == 0) {
                if (statusesFragment.statusAdapter == null) {
                    return;
                }

                selectionLayout.setVisibility(View.GONE);
                whatsappButtonLayout.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                statusesFragment.statusAdapter.setSelectionMode(false);
                statusesFragment.statusAdapter.clearSelection();
                refreshNeeded = true;
                viewPager.setSwipeable(true);
            } else if (viewPager.getCurrentItem() == 1) {
                if (downloadsFragment.statusAdapter == null) {
                    return;
                }
                selectionLayout.setVisibility(View.GONE);
                whatsappButtonLayout.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                downloadsFragment.statusAdapter.setSelectionMode(false);
                downloadsFragment.statusAdapter.clearSelection();
                viewPager.setSwipeable(true);
                refreshNeeded = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called with the current selection size; for example, 3 sets the label to "3 items selected".
     */
    public void updateSelectedCount(int selectedCount) {
        ((TextView) findViewById(R.id.selected)).setText(selectedCount + " items selected");
    }

    @Override
    public void onItemAction(String value, Context context) {

    }

    /**
     * While the selection bar is visible, back exits selection mode on the current page instead of
     * closing the activity. If that page's adapter is null, the press does nothing. A page index
     * other than 0 or 1 returns without setting refreshNeeded.
     */
    @Override
    public void onBackPressed() {
        if (selectionLayout.getVisibility() == View.VISIBLE) {
            if (viewPager.getCurrentItem() == 0) {
                if (statusesFragment.statusAdapter == null) {
                    return;
                }
                selectionLayout.setVisibility(View.GONE);
                whatsappButtonLayout.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                viewPager.setSwipeable(true);
                tabLayout.setVisibility(View.VISIBLE);
                statusesFragment.statusAdapter.setSelectionMode(false);
                statusesFragment.statusAdapter.clearSelection();

            } else if (viewPager.getCurrentItem() == 1) {
                if (downloadsFragment.statusAdapter == null) {
                    return;
                }
                selectionLayout.setVisibility(View.GONE);
                whatsappButtonLayout.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setSwipeable(true);
                downloadsFragment.statusAdapter.setSelectionMode(false);
                downloadsFragment.statusAdapter.clearSelection();
            } else {
                return;
            }
            refreshNeeded = true;
        } else {
            // No selection mode is active, so back closes the activity.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The native ad is released before the activity is torn down, so its resources do not
        // outlive the screen.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long rowId) {
        // Both fragments are recreated if either is missing, so the loads below always have
        // objects to call.
        if (statusesFragment == null || downloadsFragment == null) {
            statusesFragment = new WhatsAppStatusFragment();
            downloadsFragment = new DownloadsFragment();
        }
        // Positions follow filterOptions: 0 is all media, 1 images (".jpg"), 2 videos (".mp4");
        // statusFilter keeps the active filter as "all" or the extension.
        if (position == 0) {
            MediaUtils.statusFilter = "all";
            if (statusesFragment != null) {
                statusesFragment.loadAllStatuses();
            }
            if (downloadsFragment != null) {
                downloadsFragment.loadAllStatuses();
            }
        } else if (position == 1) {
            MediaUtils.statusFilter = ".jpg";
            if (statusesFragment != null) {
                statusesFragment.loadStatusesByExtension(".jpg");
            }
            if (downloadsFragment != null) {
                downloadsFragment.loadStatusesFiltered(".jpg");
            }
        } else if (position == 2) {
            MediaUtils.statusFilter = ".mp4";
            if (statusesFragment != null) {
                statusesFragment.loadStatusesByExtension(".mp4");
            }
            if (downloadsFragment != null) {
                downloadsFragment.loadStatusesFiltered(".mp4");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public void shareFiles(AppCompatActivity caller, List<String> sharedPaths) {
        if (sharedPaths != null && sharedPaths.size() != 0) {
            ArrayList uris = new ArrayList();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            // A wildcard MIME type lets one share carry images and videos together.
            intent.setType("*/*");
            // Lets the receiving app read the content and FileProvider URIs without holding
            // storage permission itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            for (String sharedPath : sharedPaths) {
                // A status on API 30+ is a content:// document URI, shared as it is.
                if (sharedPath.startsWith("content://")) {
                    uris.add(Uri.parse(sharedPath));
                    continue;
                }
                File file = new File(sharedPath);
                // The authority is the package name plus ".provider" and must match the manifest's
                // FileProvider entry. FileProvider throws IllegalArgumentException for a file
                // outside its configured paths.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                uris.add(uri);
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            caller.startActivity(intent);
        }
    }

    /**
     * Returns false when there is no active network at all, and also when one exists but is not
     * yet connected.
     */
    public boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) Activity_Whatsapp_Downloader.appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
