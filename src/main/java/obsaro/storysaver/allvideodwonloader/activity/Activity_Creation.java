/*
 * Shows a grid of the files in one folder under "Download/All Video Downloader" on external
 * storage, where the folder name comes from the "Name" intent extra. onCreate lists that folder,
 * sorts it with FileModifiedComparator and fills filePaths. It then binds a PhotoAdapter over that
 * same list, so the activity and the tile listeners work on one shared list. An interstitial ad is
 * requested at creation and shown on back only while isPaused is false. isPaused is set true in
 * onPause, onStop and onDestroy and false in onResume.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

import app.ui.listeners.CreationAdLoadCallback;
import app.ui.listeners.CreationBackClickListener;
import app.ui.listeners.DeleteClickListener;
import app.ui.listeners.FileModifiedComparator;
import app.ui.listeners.ImagePreviewClickListener;
import app.ui.listeners.ShareClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Activity_Creation extends AppCompatActivity {
    public boolean isPaused;
    /**
     * The same list instance is handed to PhotoAdapter, so any change to it shows in the grid
     * after notifyDataSetChanged.
     */
    public final ArrayList<String> filePaths = new ArrayList<>();
    public String folderName;
    public GridView gridView;
    public InterstitialAd interstitialAd;
    public PhotoAdapter photoAdapter;
    public TextView emptyView;

    /**
     * Builds one tile per entry in paths: a Glide thumbnail, a play overlay for non-image paths,
     * and preview, share and delete listeners bound to the tile's index.
     */
    public class PhotoAdapter extends BaseAdapter {
        public final Activity activity;
        public final LayoutInflater inflater;
        public final ArrayList<String> paths;
        public Activity_Creation creation = Activity_Creation.this;

        @Override
        public long getItemId(int tileIndex) {
            return tileIndex;
        }

        @Override
        @SuppressLint({"ResourceType"})
        public View getView(int tileIndex, View convertView, ViewGroup parent) {
            // A new item view is inflated on every call and convertView is not reused, so no state
            // carries over between tiles.
            View itemView = this.inflater.inflate(R.layout.adapter_myphoto, null, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            ImageView deleteButton = (ImageView) itemView.findViewById(R.id.imgDelete);
            // The unnumbered line after this hides the play icon when the path contains ".jpg",
            // ".png" or ".jpeg" anywhere. For example, ".../clip.mp4" keeps the icon visible and
            // ".../photo.png" hides it.
            ImageView shareButton = (ImageView) itemView.findViewById(R.id.imgShare);
            ((ImageView) itemView.findViewById(R.id.playicon)).setVisibility(this.paths.get(tileIndex).contains(".jpg") || this.paths.get(tileIndex).contains(".png") || this.paths.get(tileIndex).contains(".jpeg") ? View.GONE : View.VISIBLE);
            // Glide loads the file path straight into the tile and shows R.drawable.placeholder
            // until the image is ready.
            Glide.with(this.activity).load(this.paths.get(tileIndex)).placeholder(R.drawable.placeholder).into(imageView);
            // Each listener captures the row position tileIndex, so it always refers to the index in paths
            // at bind time.
            imageView.setOnClickListener(new ImagePreviewClickListener(this, tileIndex));
            shareButton.setOnClickListener(new ShareClickListener(this, tileIndex));
            deleteButton.setOnClickListener(new DeleteClickListener(this, tileIndex));
            return itemView;
        }

        @Override
        public Object getItem(int tileIndex) {
            // Returns the position itself rather than the path, so callers must look up paths by
            // index.
            return tileIndex;
        }

        /**
         * Keeps a reference to tilePaths rather than a copy, so the adapter always reflects the
         * activity's current filePaths.
         */
        public PhotoAdapter(Activity activity, ArrayList<String> tilePaths) {
            this.activity = activity;
            this.paths = tilePaths;
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return this.paths.size();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_photo);
        this.gridView = (GridView) findViewById(R.id.gridView);
        TextView textView = (TextView) findViewById(R.id.no_data);
        this.emptyView = textView;
        this.gridView.setEmptyView(textView);
        findViewById(R.id.back).setOnClickListener(new CreationBackClickListener(this));
        this.isPaused = false;
        AdRequest adRequest = new AdRequest.Builder().build();
        // interstitialAd stays null until it is assigned, and onBackPressed skips showing it while
        // it is null.
        InterstitialAd.load(this, DownloaderApplication.getInterstitialId(), adRequest, new CreationAdLoadCallback(this));
        String stringExtra = getIntent().getStringExtra("Name");
        this.folderName = stringExtra;
        ((TextView) findViewById(R.id.txtfoldername)).setText(stringExtra);
        try {
            // The list is cleared before it is refilled, so running onCreate again does not
            // duplicate entries.
            ArrayList<String> arrayList = this.filePaths;
            if (arrayList != null) {
                arrayList.clear();
            }
            // The path is built as external storage root + "Download/All Video Downloader/" +
            // folderName + "/". If the extra is missing, string concatenation turns null into the
            // folder name "null".
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/All Video Downloader/" + this.folderName + "/");
            // When the folder is absent or not a directory, no adapter is set and the grid falls
            // back to emptyView.
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // If listFiles returns null, Arrays.sort throws, and the catch below leaves the
                // grid empty with no adapter.
                Arrays.sort(listFiles, FileModifiedComparator.INSTANCE);

                for (File child : listFiles) {
                    this.filePaths.add(child.getAbsolutePath());
                }
                // The adapter is created only here, so a non-empty filePaths always means
                // photoAdapter is set. onResume relies on this.
                PhotoAdapter adapter = new PhotoAdapter(this, this.filePaths);
                this.photoAdapter = adapter;
                this.gridView.setAdapter(adapter);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            InterstitialAd ad = this.interstitialAd;
            // The ad is shown only once it has loaded and only while the activity is in the
            // foreground.
            if (ad != null && !this.isPaused) {
                ad.show(this);
            }
            // Set to TRUE on every back press, whether or not an ad was shown.
            DownloaderApplication.appOpenManager.isShowingAd = Boolean.TRUE;
        } catch (Exception ignored) {
        }
        // Clears the shared list before finishing, so the grid has no entries if it redraws during
        // teardown.
        this.filePaths.clear();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.isPaused = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar Up button takes the same path as back;
        // other items are left to the caller.
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size check guards the photoAdapter call, because photoAdapter is null whenever the
        // folder was never listed.
        if (this.filePaths.size() != 0) {
            this.photoAdapter.notifyDataSetChanged();
        }
        this.isPaused = false;
    }

    @Override
    public void onStop() {
        this.isPaused = true;
        // Drops the keep-screen-on window flag as the activity leaves the screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }
}
