package app.download;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.callback.ItemClickListener;
import app.status.ui.InstaAdapter;

import obsaro.storysaver.allvideodwonloader.activity.Activity_ImagePagerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FacebookDownloadsFragment extends d.o.b.m_2  implements ItemClickListener {
    /**
     * Passed to setVisibility, 0 equals View.VISIBLE. The 8 used below equals View.GONE.
     */
    public static final int file_count = 0;
    public InstaAdapter adapter ;
    public RecyclerView recyclerView;
    public final ArrayList<String> filePaths = new ArrayList<>();
    public ImageView emptyImage;
    public void loadFacebookFiles() {
        try {
            if (filePaths.size() > 0) {
                filePaths.clear();
            }
            File savedFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/All Video Downloader/Facebook_Saver");
            // When the folder is missing, filePaths stays cleared, but the adapter is not notified
            // and the empty image is not changed.
            if (savedFolder.isDirectory()) {
                File[] files = savedFolder.listFiles();
                // A null listFiles() result makes the sort throw. The catch below swallows it,
                // which leaves the list empty.
                Arrays.sort(files, FacebookFileComparator.INSTANCE);
                for (File file : files) {
                        filePaths.add(file.getAbsolutePath());
                }
                if (filePaths.size() == 0) {
                    emptyImage.setVisibility(file_count);
                } else {
                    emptyImage.setVisibility(8);
                }
                RecyclerView.e_2 adapter = this.adapter;
                if (adapter != null) {
                    adapter.a_4.b();
                }
            }
        } catch (Exception ignore) { }
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(obsaro.storysaver.allvideodwonloader.R.layout.fb_download_fragment, container, false);

        recyclerView = v.findViewById(obsaro.storysaver.allvideodwonloader.R.id.rvfb);
        emptyImage = v.findViewById(obsaro.storysaver.allvideodwonloader.R.id.llnodata);
        recyclerView.setLayoutManager(new GridLayoutManager(i(), 3));

        adapter = new InstaAdapter(i(), filePaths,this);
        recyclerView.setAdapter(adapter);
        return v;
    }

    @Override
    public void f0() {
        super.f0();
        loadFacebookFiles();
    }


    @Override
    public void C0(boolean isVisibleToUser) {
        super.C0(isVisibleToUser);
        // Also reloads whenever the fragment becomes visible, not only in f0.
        if (isVisibleToUser) {
            loadFacebookFiles();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Clicks do nothing while the list is empty. 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT and
        // 65536 is FLAG_ACTIVITY_NO_ANIMATION. The pager receives the full path list and the
        // clicked position.
        if (filePaths.size() != 0) {
            Intent intent = new Intent(i(), Activity_ImagePagerView.class);
            intent.putExtra("arraylist", filePaths);
            intent.putExtra("pos", position);
            intent.addFlags(131072);
            intent.addFlags(65536);
            D0(intent);
        }
    }
}
