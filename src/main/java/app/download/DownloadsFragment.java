/*
 * Lists saved media files from one fixed folder on external storage in a three-column grid,
 * ordered by FileModifiedComparator, with an empty-state layout when nothing matches. onResume
 * chooses loadAllStatuses, which keeps known image and video endings, or loadStatusesFiltered,
 * which keeps names ending with MediaUtils.statusFilter. refresh always reloads everything. Each
 * load lists and sorts the folder on the calling thread, builds Model_Status entries in an
 * AsyncTask, then in onPostExecute sets up a new WhatsappSavedAdapter and layout manager.
 * setUserVisibleHint runs onResume again when the fragment becomes visible while already resumed.
 */
package app.download;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.FileModifiedComparator;
import app.media.MediaUtils;
import app.media.callback.Refreshable;
import app.media.callback.SelectionListener;
import app.status.ui.WhatsappSavedAdapter;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class DownloadsFragment extends Fragment implements Refreshable {
    /**
     * Always 0. It serves as the substring start, the size passed to each Model_Status, and the
     * length of the empty argument array given to execute.
     */
    public static final int file_size = 0;
    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    public ArrayList<Model_Status> statuses;
    public WhatsappSavedAdapter statusAdapter;
    /**
     * Handed to each new WhatsappSavedAdapter.
     */
    public SelectionListener selectionListener;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before onCreateView, so a visibility change that early triggers no
        // reload.
        if (getView() != null) {
            boolean shouldRefresh = false;
            if (isVisibleToUser) {
                // the fragment must be resumed
                if (isResumed()) {
                    shouldRefresh = true;
                }
                if (shouldRefresh) {
                    // Calls the lifecycle method directly. Because super has already stored the
                    // hint, the getUserVisibleHint check in onResume passes.
                    onResume();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(obsaro.storysaver.allvideodwonloader.R.layout.fragment_downloads, container, false);
        
        rootView.findViewById(obsaro.storysaver.allvideodwonloader.R.id.llhelp).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        recyclerView = rootView.findViewById(obsaro.storysaver.allvideodwonloader.R.id.rv_status);
        emptyLayout = rootView.findViewById(obsaro.storysaver.allvideodwonloader.R.id.llhelp);
        rootView.findViewById(obsaro.storysaver.allvideodwonloader.R.id.ok).setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        // selectionListener is read from the activity's static instance each time the view is created.
        selectionListener = Activity_Whatsapp_Downloader.instance;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the exact value "all" loads everything. Any other statusFilter is used as a file-name
        // suffix filter.
        if (getUserVisibleHint()) {
            // statusFilter must be non-null, or this call throws.
            if (MediaUtils.statusFilter.equals("all")) {
                loadAllStatuses();
            } else {
                loadStatusesFiltered(MediaUtils.statusFilter);
            }

        }
    }

    public void loadStatusesFiltered(final String nameSuffix) {
        statuses = new ArrayList<>();
        // Uses a fixed absolute path rather than asking the platform for the external storage
        // root.
        File file = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/");
        // listFiles returns null when the path isn't a directory or can't be read, and the else
        // branch then shows the empty layout.
        if (file.exists() && file.listFiles() != null) {
            final File[] savedFiles = file.listFiles();
            
            // The sort runs on the calling thread before the task starts; the background work only
            // filters the sorted array.
            Arrays.sort(savedFiles, FileModifiedComparator.INSTANCE);
            // A one-element array, so the anonymous task can write to a local variable that must
            // be effectively final.
            final String[] file_path = {""};
           
            new AsyncTask<Void, Void, Void>() {
                // This load's own list: a later load's new list is not touched by this task.
                final ArrayList<Model_Status> statuses = DownloadsFragment.this.statuses;

                @Override
                public Void doInBackground(Void... params) {
                    for (File file : savedFiles) {
                        // Matches by name suffix. For example, nameSuffix ".mp4" matches "clip.mp4".
                        if (file.getName().endsWith(nameSuffix)) {
                            file_path[0] = "/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + file.getName();
                            // The title is the name minus its last four characters. For example,
                            // "clip.mp4" gives "clip".
                            Model_Status savedStatus = new Model_Status(file_path[0], file.getName().substring(file_size, file.getName().length() - 4), file_size);
                            statuses.add(savedStatus);
                        }
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    try {
                        // recyclerView is null when the load runs before onCreateView.
                        if (recyclerView == null) {
                            return;
                        }
                        if (statuses.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            return;
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        // Each load creates a new adapter and layout manager instead of notifying
                        // the old one.
                        statusAdapter = new WhatsappSavedAdapter(getActivity(), statuses, selectionListener);
                        recyclerView.setAdapter(statusAdapter);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

                        emptyLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute(new Void[file_size]);
        } else {
            try {
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadAllStatuses() {
        statuses = new ArrayList<>();
        File file = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/");
        if (file.exists() && file.listFiles() != null) {
            final File[] savedFiles = file.listFiles();
            
            Arrays.sort(savedFiles, FileModifiedComparator.INSTANCE);
            
            final String[] file_path = {""};
            new AsyncTask<Void, Void, Void>() {
                // This load's own list: a later load's new list is not touched by this task.
                final ArrayList<Model_Status> statuses = DownloadsFragment.this.statuses;

                @Override
                public Void doInBackground(Void... params) {
                    for (File file : savedFiles) {
                        // The gif test has no leading dot, so any name ending in "gif" matches,
                        // "xgif" included.
                        if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith("gif") || file.getName().endsWith(".mp4") || file.getName().endsWith(".m4v")) {
                            file_path[0] = "/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + file.getName();
                            // The title drops the last four characters, which suits endings of
                            // four characters such as ".png" or ".m4v".
                            Model_Status savedStatus = new Model_Status(file_path[0], file.getName().substring(file_size, file.getName().length() - 4), file_size);
                            statuses.add(savedStatus);
                        }
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    try {
                        if (recyclerView == null) {
                            return;
                        }
                        if (statuses.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            return;
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        statusAdapter = new WhatsappSavedAdapter(getActivity(), statuses, selectionListener);
                        recyclerView.setAdapter(statusAdapter);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        emptyLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute(new Void[0]);
        } else {
            try {
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refresh() {
        // Ignores MediaUtils.statusFilter and always loads every media type.
        loadAllStatuses();
    }
}
