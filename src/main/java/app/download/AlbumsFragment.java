/*
 * Shows each non-empty subfolder of the app's download folder as a grid tile, with a native ad
 * card above the grid. onCreateView inflates the views, starts the ad request and binds
 * AlbumAdapter to the fragment's folders list. onStart then runs AlbumLoadTask, which scans
 * storage on a background thread and swaps the results into that list on the main thread before
 * notifying the adapter. The adapter is built on this same list object, so the list is cleared and
 * refilled, never reassigned. AdVisibilityListener drives the ad card's visibility, and nativeAd,
 * when set, is released in onDestroy.
 */
package app.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;
import obsaro.storysaver.allvideodwonloader.model.Model_Folder_Item;

import java.io.File;
import java.util.ArrayList;

public class AlbumsFragment extends Fragment {
    /**
     * Public so AdVisibilityListener can change its visibility when the ad request finishes.
     */
    public CardView adCard;
    public GridView albumGrid;
    public AlbumAdapter adapter;
    public NativeAd nativeAd;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView reads it for the ad
     * loader.
     */
    public Context context;
    public ImageView emptyImage;
    /**
     * Rebuilt on each scan with one path for every entry in the download folder, including plain
     * files and empty folders, so it can be longer than the album list.
     */
    public String[] folderPaths;
    /**
     * Final because AlbumAdapter is built on this instance; replacing it would leave the grid
     * showing the old list.
     */
    public final ArrayList<Model_Folder_Item> folders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(obsaro.storysaver.allvideodwonloader.R.layout.activity_creation, container, false);

        albumGrid = view.findViewById(obsaro.storysaver.allvideodwonloader.R.id.grid);
        emptyImage = view.findViewById(obsaro.storysaver.allvideodwonloader.R.id.llnodata);
        adCard = view.findViewById(obsaro.storysaver.allvideodwonloader.R.id.cvadlay);
        adCard.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        view.findViewById(obsaro.storysaver.allvideodwonloader.R.id.back).setOnClickListener(new BackClickListener(this));
        albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));

        FrameLayout adContainer = view.findViewById(obsaro.storysaver.allvideodwonloader.R.id.adfrmlay);
        // load a native ad into the container
        try {
            // Uses the context stored by onAttach. Any exception during ad setup is printed, and the grid
            // below is still built.
            Context context = this.context;
            String adUnitId = DownloaderApplication.getNativeId();
            NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this, adContainer);
            AdVisibilityListener adListener = new AdVisibilityListener(this);
            new AdLoader.Builder(context, adUnitId).forNativeAd(nativeAdListener).withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter receives this fragment's folders list, the one onPostExecute refills, so
        // notifyDataSetChanged there is enough to redraw the grid.
        adapter = new AlbumAdapter(getActivity(), folders);
        albumGrid.setAdapter(adapter);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroy() is called only when nativeAd has been set.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The folder list is rescanned each time onStart runs. The task ignores its constructor
        // argument.
        new AlbumLoadTask(null).execute(new String[0]);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public class AlbumLoadTask extends AsyncTask<String, Void, String> {
        // The scan fills this list of the task's own, off the main thread; onPostExecute then
        // hands it to the grid's list on the main thread.
        public final ArrayList<Model_Folder_Item> folders = new ArrayList<>();

        public AlbumLoadTask(AdVisibilityListener adVisibilityListener) {
        }

        @Override
        public String doInBackground(String[] params) {
            try {
                folders.clear();
                // The scanned root is Download/All Video Downloader under external storage; if it
                // is missing or not a directory, the task ends with an empty list.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/All Video Downloader");
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null) {
                        // This is written from the background thread, and each scan gives it a
                        // fresh array.
                        folderPaths = new String[files.length];
                        for (int i = 0; i < files.length; i++) {
                            folderPaths[i] = files[i].getAbsolutePath();
                            // Only folders with at least one entry are added. A plain file makes
                            // listFiles() return null, so it is skipped.
                            if (!files[i].isDirectory()) {
                                continue;
                            }
                            // Counts every entry in the subfolder, nested folders included, so a
                            // folder holding only an empty subfolder still shows as an album.
                            if (files[i].getAbsolutePath().length() != 0 && new File(files[i].getAbsolutePath()).listFiles().length != 0) {
                                Model_Folder_Item album = new Model_Folder_Item();
                                album.setFolderPath(files[i].getAbsolutePath());
                                album.setFoldername(files[i].getName());
                                // The count is stored as text. For example, a folder with three
                                // entries gives "3", which getView shows as "(3 Items)".
                                album.setTotalItem(String.valueOf(new File(files[i].getAbsolutePath()).listFiles().length));
                                int length = files[i].listFiles().length;
                                // Each pass overwrites the cover path, so the last entry listFiles
                                // returns becomes the folder image. listFiles gives no set order.
                                for (int j = 0; j < length; j++) {
                                    album.setFolderImage(files[i].listFiles()[j].getAbsolutePath());
                                }
                                folders.add(album);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread, so changing the adapter's list here is safe to follow with
            // notifyDataSetChanged.
            AlbumsFragment.this.folders.clear();
            AlbumsFragment.this.folders.addAll(folders);
            // The grid is notified either way, so an emptied list also clears its rows.
            if (folders.size() == 0) {
                emptyImage.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                emptyImage.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public class AlbumAdapter extends BaseAdapter {
        public final Activity activity;
        public final ArrayList<Model_Folder_Item> folders;
        public final LayoutInflater inflater;

        /**
         * Returns the position itself rather than the folder model, so callers must index the
         * folders list themselves.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        @SuppressLint({"ResourceType"})
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView.
            View rowView = inflater.inflate(obsaro.storysaver.allvideodwonloader.R.layout.adapter_myalbum, null, false);

            ImageView imageView = rowView.findViewById(obsaro.storysaver.allvideodwonloader.R.id.imageView);
            ImageView imgdelete = rowView.findViewById(obsaro.storysaver.allvideodwonloader.R.id.imgDelete);
            TextView txtTitle = rowView.findViewById(obsaro.storysaver.allvideodwonloader.R.id.albumTitle);
            TextView countText = rowView.findViewById(obsaro.storysaver.allvideodwonloader.R.id.totalImage);

            rowView.findViewById(obsaro.storysaver.allvideodwonloader.R.id.cv).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Glide loads the cover from its file path and shows the placeholder drawable until
            // the image is ready.
            Glide.with(activity).load(folders.get(position).getFolderImage()).placeholder(obsaro.storysaver.allvideodwonloader.R.drawable.placeholder).into(imageView);

            txtTitle.setText(folders.get(position).getFoldername());
            countText.setText("(" + folders.get(position).getTotalItem() + " Items)");
            // The delete listener gets this adapter and the row's position, so it works on the
            // same shared folders list.
            imgdelete.setOnClickListener(new DeleteAlbumClickListener(this, position));

            return rowView;
        }

        public AlbumAdapter(Activity activity, ArrayList<Model_Folder_Item> folders) {
            this.activity = activity;
            this.folders = folders;
            inflater = LayoutInflater.from(activity);
        }
    }
}
