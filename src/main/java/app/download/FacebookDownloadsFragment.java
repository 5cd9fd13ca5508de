/*
 * Shows every file in the Facebook_Saver download folder in a three-column grid through
 * InstaAdapter, ordered by FileModifiedComparator, and opens Activity_ImagePagerView when an item
 * is clicked. The adapter is built on filePaths, which loadFacebookFiles clears and refills in
 * place before notifying it. That load runs on every resume and whenever the fragment becomes
 * visible.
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

import app.ui.listeners.FileModifiedComparator;
import app.media.callback.ItemClickListener;
import app.status.ui.InstaAdapter;

import obsaro.storysaver.allvideodwonloader.activity.Activity_ImagePagerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FacebookDownloadsFragment extends Fragment  implements ItemClickListener {
    public InstaAdapter adapter ;
    public RecyclerView recyclerView;
    public final ArrayList<String> filePaths = new ArrayList<>();
    public ImageView emptyImage;
    /**
     * Lists the folder on the calling thread and keeps every entry, with no extension filter, so
     * subfolders appear too.
     */
    public void loadFacebookFiles() {
        try {
            // The list is cleared in place instead of replaced, so the adapter, built on this
            // instance, sees the new contents.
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
                    emptyImage.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                }
                RecyclerView.Adapter adapter = this.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                emptyImage.setVisibility(View.VISIBLE);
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

        // The fragment passes itself as the ItemClickListener, so taps on items arrive at
        // onItemClick.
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
        // Clicks do nothing while the list is empty. The pager receives the full path list and the
        // clicked position.
        if (filePaths.size() != 0) {
            Intent intent = new Intent(getActivity(), Activity_ImagePagerView.class);
            intent.putExtra("arraylist", filePaths);
            intent.putExtra("pos", position);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }
}
