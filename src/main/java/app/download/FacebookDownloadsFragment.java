package app.download;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.FileModifiedComparator;
import app.media.callback.ItemClickListener;
import app.status.ui.InstaAdapter;

import obsaro.storysaver.allvideodwonloader.activity.Activity_ImagePagerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FacebookDownloadsFragment extends Fragment  implements ItemClickListener {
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
            // A missing folder, or one that can't be listed, shows as empty.
            if (savedFolder.isDirectory()) {
                File[] files = savedFolder.listFiles();
                if (files == null) {
                    files = new File[0];
                }
                Arrays.sort(files, FileModifiedComparator.INSTANCE);
                for (File file : files) {
                        filePaths.add(file.getAbsolutePath());
                }
                if (filePaths.size() == 0) {
                    emptyImage.setVisibility(file_count);
                } else {
                    emptyImage.setVisibility(8);
                }
                RecyclerView.Adapter adapter = this.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                emptyImage.setVisibility(file_count);
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ignore) { }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(obsaro.storysaver.allvideodwonloader.R.layout.fb_download_fragment, container, false);

        recyclerView = rootView.findViewById(obsaro.storysaver.allvideodwonloader.R.id.rvfb);
        emptyImage = rootView.findViewById(obsaro.storysaver.allvideodwonloader.R.id.llnodata);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        adapter = new InstaAdapter(getActivity(), filePaths,this);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFacebookFiles();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also reloads whenever the fragment becomes visible, not only in onResume.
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
            Intent intent = new Intent(getActivity(), Activity_ImagePagerView.class);
            intent.putExtra("arraylist", filePaths);
            intent.putExtra("pos", position);
            intent.addFlags(131072);
            intent.addFlags(65536);
            startActivity(intent);
        }
    }
}
