/*
 * Lists the files saved in the Insta_Saver download folder in a three-column grid, and opens the
 * pager viewer at the tapped item. loadInstaFiles clears the list and refills it from disk. It
 * runs from onCreateView, onResume and setUserVisibleHint, and toggles the empty placeholder. The
 * list is created before the adapter in onCreateView, and then cleared and refilled in place, so
 * the adapter keeps the list object it was given.
 */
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

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_ImagePagerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.ui.listeners.FileModifiedComparator;
import app.status.ui.InstaAdapter;
import app.media.callback.ItemClickListener;

public class InstaDownloadFragment extends Fragment implements ItemClickListener {
    public InstaAdapter adapter;
    public ArrayList<String> data;
    public ImageView emptyImage;
    public RecyclerView rvDownload;

    /**
     * Reads the folder, sorts with FileModifiedComparator, and stores absolute paths. If data is
     * null because the view was never created, the add throws and the empty catch ends the refresh
     * quietly.
     */
    public void loadInstaFiles() {
        try {
            if (this.data != null) {
                this.data.clear();
            }
            File savedFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/All Video Downloader/Insta_Saver");
            // A missing folder, or one that can't be listed, shows as empty.
            if (savedFolder.isDirectory()) {
                File[] savedFiles = savedFolder.listFiles();
                if (savedFiles == null) {
                    savedFiles = new File[0];
                }
                // Sorting happens before the paths are copied, so the position the adapter reports
                // matches the index used in onItemClick.
                Arrays.sort(savedFiles, FileModifiedComparator.INSTANCE);
                for (File savedFile : savedFiles) {
                    this.data.add(savedFile.getAbsolutePath());
                }
                if (this.data.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                }
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            } else {
                emptyImage.setVisibility(View.VISIBLE);
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insta_download, container, false);
        this.data = new ArrayList<>();
        this.rvDownload = view.findViewById(R.id.rvdownload);
        this.emptyImage = view.findViewById(R.id.llnodata);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        this.rvDownload.setLayoutManager(layoutManager);
        this.adapter = new InstaAdapter(getActivity(), this.data,this);
        this.rvDownload.setAdapter(this.adapter);
        loadInstaFiles();
        return view;
    }


    @Override
    public void onItemClick(int position) {
        // An empty list opens nothing. Otherwise the whole path list and the tapped position go to
        // the pager, so it can swipe through all saved files.
        if (this.data.size() != 0) {
            Intent intent = new Intent(getActivity(), Activity_ImagePagerView.class);
            intent.putExtra("arraylist", this.data);
            intent.putExtra("pos", position);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        loadInstaFiles();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view is created there is no list or placeholder to update.
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            // The placeholder is set from the old list first, then loadInstaFiles recomputes it
            // from the folder.
            if (this.data.size() == 0) {
                this.emptyImage.setVisibility(View.VISIBLE);
            } else {
                this.emptyImage.setVisibility(View.GONE);
            }
            loadInstaFiles();
        }
    }
}
