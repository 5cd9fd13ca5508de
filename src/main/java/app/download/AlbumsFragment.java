package app.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import e.f.b.b.f.a.a90;
import e.f.b.b.f.a.aq;
import e.f.b.b.f.a.as;
import e.f.b.b.f.a.cr;
import e.f.b.b.f.a.hr;
import e.f.b.b.f.a.hu;
import e.f.b.b.f.a.iq;
import e.f.b.b.f.a.iu;
import e.f.b.b.f.a.jr;
import e.f.b.b.f.a.tt;
import e.f.b.b.f.a.ut;
import e.f.b.b.f.a.x50;

import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;
import obsaro.storysaver.allvideodwonloader.model.Model_Folder_Item;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Shows a grid of the non-empty subfolders under Download/All Video Downloader, with an item count
 * and a preview image for each. A native ad loads into adCard.
 */
public class AlbumsFragment extends d.o.b.m_2 {
    public CardView adCard;
    public GridView albumGrid;
    public AlbumAdapter adapter;
    public e.f.b.b.a.c0.b adView;
    public Context context;
    public ImageView emptyImage;
    public String[] folderPaths;
    public final ArrayList<Model_Folder_Item> folders = new ArrayList<>();

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
            // Uses the context stored by N. Any exception during ad setup is printed, and the grid
            // below is still built.
            Context context = this.context;
            String adUnitId = DownloaderApplication.getNativeAdUnitId();
            e.f.b.b.c.k_2.m(context, "context cannot be null");
            hr clientFactory = jr.f.b;
            x50 adapterCreator = new x50();
            as builder = (as) new cr(clientFactory, context, adUnitId, adapterCreator).d(context, false);
            NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this, adContainer);
            // Each listener registration that fails is only logged, and the loader is still built
            // with whatever did attach.
            try {
                builder.S0(new a90(nativeAdListener));
            } catch (RemoteException ex) {
                e.f.b.b.c.k_2.D4("Failed to add google native ad listener", ex);
            }
            AdVisibilityListener adListener = new AdVisibilityListener(this);
            try {
                builder.d1(new aq(adListener));
            } catch (RemoteException ex) {
                e.f.b.b.c.k_2.D4("Failed to set AdListener.", ex);
            }
            iq requestFactory = iq.a;
            e.f.b.b.a.e_2 adLoader;
            // If build fails, a loader over a new iu is used instead, so the load call below
            // always has a loader.
            try {
                adLoader = new e.f.b.b.a.e_2(context, builder.b(), requestFactory);
            } catch (RemoteException ex) {
                e.f.b.b.c.k_2.m4("Failed to build AdLoader.", ex);
                iu fallbackLoader = new iu();
                adLoader = new e.f.b.b.a.e_2(context, new hu(fallbackLoader), requestFactory);
            }
            tt requestBuilder = new tt();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            ut request = new ut(requestBuilder);
            try {
                adLoader.c.b0(adLoader.a.a(adLoader.b, request));
            } catch (RemoteException ex) {
                e.f.b.b.c.k_2.m4("Failed to load ad.", ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter holds this same folders list. AlbumLoadTask refills that list and then
        // notifies the adapter.
        adapter = new AlbumAdapter(i(), folders);
        albumGrid.setAdapter(adapter);
        return view;
    }


    @Override
    public void U() {
        super.U();
        // a() is called only when adView has been set.
        e.f.b.b.a.c0.b nativeAd = adView;
        if (nativeAd != null) {
            nativeAd.a();
        }
    }

    @Override
    public void h0() {
        super.h0();
        // The folder list is rescanned each time h0 runs. The task ignores its constructor
        // argument.
        new AlbumLoadTask(null).execute(new String[0]);
    }

    @Override
    public void N(Context context) {
        super.N(context);
        this.context = context;
    }

    /**
     * Rebuilds folders in doInBackground, then updates the empty image and the grid in
     * onPostExecute.
     */
    public class AlbumLoadTask extends AsyncTask<String, Void, String> {
        public AlbumLoadTask(AdVisibilityListener adVisibilityListener) {
        }

        @Override
        public String doInBackground(String[] params) {
            try {
                // The list is cleared first, so running again does not duplicate entries.
                folders.clear();
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/All Video Downloader");
                // If the directory is missing or cannot be listed, folders stays empty and the
                // empty image shows.
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null) {
                        // folderPaths gets an entry for every child, including empty folders and
                        // plain files.
                        folderPaths = new String[files.length];
                        for (int i = 0; i < files.length; i++) {
                            folderPaths[i] = files[i].getAbsolutePath();
                            // Only folders with at least one entry are added. A plain file makes
                            // listFiles() return null, and the exception this causes ends the
                            // scan, keeping the folders gathered so far.
                            if (files[i].getAbsolutePath().length() != 0 && new File(files[i].getAbsolutePath()).listFiles().length != 0) {
                                Model_Folder_Item obj = new Model_Folder_Item();
                                obj.setFolderPath(files[i].getAbsolutePath());
                                obj.setFoldername(files[i].getName());
                                obj.setTotalItem(String.valueOf(new File(files[i].getAbsolutePath()).listFiles().length));
                                int length = files[i].listFiles().length;
                                // Each pass overwrites the image, so the folder image is the last
                                // entry listed. File.listFiles gives no guaranteed order.
                                for (int j = 0; j < length; j++) {
                                    obj.setFolderImage(files[i].listFiles()[j].getAbsolutePath());
                                }
                                folders.add(obj);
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
            // notifyDataSetChanged is called only when at least one folder was found.
            if (folders.size() == 0) {
                emptyImage.setVisibility(View.VISIBLE);
            } else {
                emptyImage.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * getItem returns the position, not the folder. Every row is inflated fresh, and convertView
     * is not reused.
     */
    public class AlbumAdapter extends BaseAdapter {
        public final Activity activity;
        public final ArrayList<Model_Folder_Item> folders;
        public final LayoutInflater inflater;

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
            View inflate = inflater.inflate(obsaro.storysaver.allvideodwonloader.R.layout.adapter_myalbum, null, false);

            ImageView imageView = inflate.findViewById(obsaro.storysaver.allvideodwonloader.R.id.imageView);
            ImageView imgdelete = inflate.findViewById(obsaro.storysaver.allvideodwonloader.R.id.imgDelete);
            TextView txtTitle = inflate.findViewById(obsaro.storysaver.allvideodwonloader.R.id.albumTitle);
            TextView txtpost = inflate.findViewById(obsaro.storysaver.allvideodwonloader.R.id.totalImage);

            inflate.findViewById(obsaro.storysaver.allvideodwonloader.R.id.cv).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // A null activity throws here, with this message, before the image load begins.
            Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            e.d.a.b.b(activity).p.b(activity).m(folders.get(position).getFolderImage()).k(obsaro.storysaver.allvideodwonloader.R.drawable.placeholder).E(imageView);

            txtTitle.setText(folders.get(position).getFoldername());
            txtpost.setText("(" + folders.get(position).getTotalItem() + " Items)");
            imgdelete.setOnClickListener(new DeleteAlbumClickListener(this, position));

            return inflate;
        }

        public AlbumAdapter(Activity activity, ArrayList<Model_Folder_Item> folders) {
            this.activity = activity;
            this.folders = folders;
            inflater = LayoutInflater.from(activity);
        }
    }
}
