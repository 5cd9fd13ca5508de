/*
 * Lists WhatsApp status files and shows them in a three-column grid, or a help layout when none
 * are found. When the fragment resumes while visible, onResume reads the shared
 * MediaUtils.statusFilter and calls loadAllStatuses or loadStatusesByExtension. Both choose the
 * status folder and fill a fresh list on an AsyncTask. In onPostExecute they switch the grid, the
 * help layout and the activity's static select button. On Android 11 and later the items come from
 * the document tree saved under whatsapp_pref, through listDocumentFiles; older versions read the
 * folder directly and reverse the order. context must be set by onAttach and savedWhatsappPath by
 * onViewCreated before either load runs.
 */
package app.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;
import app.media.MediaUtils;
import app.status.ui.WhatsappPictureAdapter;
import app.media.callback.Refreshable;
import app.media.callback.SelectionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Grid of WhatsApp status files. MediaUtils.statusFilter chooses between every status and only those
 * ending in one extension.
 */
public class WhatsAppStatusFragment extends Fragment {
    public static final int NO_FILTER = 0;
    /**
     * Set in onAttach and used for preferences, each adapter and the grid layout manager.
     */
    public Context context;
    /**
     * Set by loadStatusesByExtension, always ending in a slash, and read by its background task to
     * build full paths.
     */
    public String statusFolder;
    public RecyclerView recyclerView;
    /**
     * Each load replaces this with a new list before starting its task.
     */
    public ArrayList<Model_Status> statuses;
    public LinearLayout helpLayout;
    /**
     * Taken from the activity's static instance in onViewCreated and passed to every adapter built
     * here.
     */
    public SelectionListener selectionListener;
    /**
     * One shared Refreshable, passed unchanged to every adapter built here.
     */
    public final Refreshable statusCallback = StatusCallbacks.callbacks;
    /**
     * Rebuilt only when a load finds items. An empty load hides the grid and keeps the old
     * adapter.
     */
    public WhatsappPictureAdapter statusAdapter;
    /**
     * Holds the tree URI string from whatsapp_pref, or empty if none was saved. listDocumentFiles
     * parses it.
     */
    public String savedWhatsappPath;

    /**
     * If the hint turns true for a fragment that is already resumed and has a view, no lifecycle
     * resume follows. onResume is therefore called here to reload the list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null && isVisibleToUser && isResumed()) {
            onResume();
        }

    }

    // Reloads the list for the current filter: "all" or a file extension
    @Override
    public void onResume() {
        super.onResume();
        // Pages that are not visible skip the load. setUserVisibleHint repeats it when they become
        // visible.
        if (!getUserVisibleHint()) {
            return;
        }

        // An empty statusFilter loads nothing and keeps the current list. "all" loads every status; any
        // other value is used as a name suffix, e.g. ".mp4".
        if(!MediaUtils.statusFilter.equals("")) {
            if(MediaUtils.statusFilter.equals("all")) {
                loadAllStatuses();
            }else{
                loadStatusesByExtension(MediaUtils.statusFilter);
            }
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        (view.findViewById(R.id.llhelp)).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Read here, so a load that ran before onViewCreated would see null instead of the saved
        // tree.
        savedWhatsappPath = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");
        this.recyclerView = view.findViewById(R.id.rv_status);
        this.helpLayout = view.findViewById(R.id.llhelp);
        view.findViewById(R.id.ok).setVisibility(View.GONE);
        // A static activity reference read once. The adapters built later receive this value.
        this.selectionListener = Activity_Whatsapp_Downloader.instance;

        // A fixed size lets RecyclerView skip measuring itself again when only the items change.
        recyclerView.setHasFixedSize(true);
    }

    @SuppressLint("ResourceType")
    public void loadAllStatuses() {
        // A fresh list per call, which the task below captures.
        this.statuses = new ArrayList<>();
        String statusDirPath = "";

        File folders;

        // Prefers the WhatsApp/Media/.Statuses folder under external storage. It falls back to the
        // Android/Media/com.whatsapp location when the literal /storage/emulated/0 path is
        // missing.
        if (new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists()) {
            folders = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
            statusDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        } else {
            folders = new File("/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/");
            statusDirPath = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
        }

        // When neither folder exists, the last else shows help and hides the grid.
        if (folders.exists()) {


            // listFiles returns null when the folder can't be listed, for instance without storage
            // permission. That leads to the help branch below.
            File[] files = new File(statusDirPath).listFiles();

            // A one-element array, so the anonymous task can change its content while the captured
            // local itself stays effectively final.
            final String[] fullPath = {""};

            if (files != null) {
                String whatsAppStatusPath = statusDirPath;
                new AsyncTask<Void, Object, Void>() {
                    // This load's own list: a later load's new list is not touched by this task.
                    final ArrayList<Model_Status> statuses = WhatsAppStatusFragment.this.statuses;

                    @Override
                    protected Void doInBackground(Void[] voidArr) {

                        // On Android 11+, files above only decides whether the task starts. The
                        // items come from the document tree instead and are not filtered by
                        // extension.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Android 11+: list the statuses through the granted document tree
                            try {
                                Uri documentUri = null;
                                // If listDocumentFiles returns null, the loop throws a
                                // NullPointerException, which is caught below. The list then stays
                                // empty, so help is shown.
                                for (DocumentFile f : listDocumentFiles(WhatsAppStatusFragment.this)) {
                                    documentUri = f.getUri();
                                    // The URI string serves as both the path and the name of the
                                    // item. .nomedia markers are skipped.
                                    if (!(documentUri.toString().contains(".nomedia")) && !(documentUri.toString().equals(""))) {
                                        Model_Status status = new Model_Status(documentUri.toString(), documentUri.toString(), 0);
                                        statuses.add(status);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            // An empty folder returns at once, so onPostExecute shows help.
                            if (files.length == 0) {
                                return null;
                            }
                            for (File file : files) {
                                // Keeps names ending .jpg or .mp4, or ending in gif with no dot
                                // required.
                                if (file.getName().endsWith(".jpg") || file.getName().endsWith("gif") || file.getName().endsWith(".mp4")) {
                                    // File.toString drops the folder's trailing slash. For
                                    // example, .../.Statuses/ plus /AB12.mp4 gives
                                    // .../.Statuses/AB12.mp4.
                                    fullPath[0] = new File(whatsAppStatusPath) + "/" + file.getName();
                                    // The name drops the last four characters, so AB12.mp4 becomes
                                    // AB12.
                                    Model_Status status = new Model_Status(fullPath[0], file.getName().substring(0, file.getName().length() - 4), 0);
                                    statuses.add(status);
                                }


                            }
                            // listFiles gives no set order, so the reversal only flips whatever
                            // order the file system returned.
                            Collections.reverse(statuses);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        try {
                            // recyclerView is null when the view was never created, and the UI is
                            // then left alone.
                            if (recyclerView != null) {


                                // An empty result shows help and hides the shared select-all
                                // button. Because selectButton is a static field of the
                                // activity, a null there throws into the catch below.
                                if ((statuses.toArray()).length <= 0) {
                                    helpLayout.setVisibility(View.VISIBLE);
                                    Activity_Whatsapp_Downloader.selectButton.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    Activity_Whatsapp_Downloader.selectButton.setVisibility(View.VISIBLE);
                                    helpLayout.setVisibility(View.GONE);
                                    // Each non-empty load gets a new adapter over its own list,
                                    // laid out three items per row.
                                    statusAdapter = new WhatsappPictureAdapter(context, statuses, statusCallback, selectionListener);
                                    recyclerView.setAdapter(statusAdapter);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                                    recyclerView.setLayoutManager(gridLayoutManager);

                                }
                            }

                        } catch (Exception failure) {
                            failure.printStackTrace();
                        }
                    }
                }.execute(new Void[0]);

            } else {
                // The folder exists but could not be listed, so the grid is hidden and help is
                // shown.
                try {
                    if (recyclerView != null) {
                        this.recyclerView.setVisibility(View.GONE);
                        this.helpLayout.setVisibility(View.VISIBLE);
                        Activity_Whatsapp_Downloader.selectButton.setVisibility(View.GONE);
                    }
                } catch (Exception failure) {
                    failure.printStackTrace();

                }
            }
        } else {
            // Neither status folder exists.
            try {
                if (recyclerView != null) {
                    this.recyclerView.setVisibility(View.GONE);
                    helpLayout.setVisibility(View.VISIBLE);
                    Activity_Whatsapp_Downloader.selectButton.setVisibility(View.GONE);
                }
            } catch (Exception failure) {
                failure.printStackTrace();

            }
        }
    }

    @SuppressLint("ResourceType")
    public void loadStatusesByExtension(String type) {
        // A fresh list per call, which the task below captures. The folder is chosen the same way
        // as in loadAllStatuses.
        this.statuses = new ArrayList<>();
        statusFolder = "";

        if (new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists()) {
            statusFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        } else {
            statusFolder = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
        }

        File folder = new File(statusFolder);

        if (folder.exists()) {

            File[] files = folder.listFiles();

            final String[] fullPath = {""};

            // A null listing leads to the help branch, as in loadAllStatuses.
            if (files != null) {
                new AsyncTask<Void, Object, Void>() {
                    // This load's own list: a later load's new list is not touched by this task.
                    final ArrayList<Model_Status> statuses = WhatsAppStatusFragment.this.statuses;

                    @Override
                    protected Void doInBackground(Void[] voidArr) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Android 11+: list the statuses through the granted document tree
                            try {
                                Uri documentUri = null;
                                for (DocumentFile f : listDocumentFiles(WhatsAppStatusFragment.this)) {
                                    documentUri = f.getUri();
                                    // type is matched against the end of the whole URI string. For
                                    // example, with .mp4 an image URI is skipped before the
                                    // .nomedia check.
                                    if (!documentUri.toString().endsWith(type)) continue;
                                    if (!(documentUri.toString().contains(".nomedia")) && !(documentUri.toString().equals(""))) {
                                        Model_Status status = new Model_Status(documentUri.toString(), documentUri.toString(), 0);
                                        statuses.add(status);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            if (files.length == 0) {
                                return null;
                            }

                            for (File statusFile : files) {
                                // A suffix match on the file name; for example, type .jpg keeps
                                // AB12.jpg. The name then drops its last four characters, leaving
                                // AB12.
                                if (statusFile.getName().endsWith(type)) {
                                    // statusFolder ends in a slash, so the file name is appended
                                    // directly.
                                    fullPath[0] = statusFolder + statusFile.getName();
                                    Model_Status status = new Model_Status(fullPath[0], statusFile.getName().substring(0, statusFile.getName().length() - 4), 0);
                                    statuses.add(status);
                                }

                            }
                            // Reversed as in loadAllStatuses.
                            Collections.reverse(statuses);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        try {
                            if (recyclerView != null) {


                                // Same outcome as in loadAllStatuses: an empty list shows help
                                // without the select button, and otherwise a new three-column grid
                                // is built.
                                if ((statuses.toArray()).length <= 0) {
                                    Activity_Whatsapp_Downloader.selectButton.setVisibility(View.GONE);
                                    helpLayout.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    Activity_Whatsapp_Downloader.selectButton.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    helpLayout.setVisibility(View.GONE);
                                    statusAdapter = new WhatsappPictureAdapter(context, statuses, statusCallback, selectionListener);
                                    recyclerView.setAdapter(statusAdapter);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                                    recyclerView.setLayoutManager(gridLayoutManager);

                                }
                            }

                        } catch (Exception failure) {
                            failure.printStackTrace();
                        }
                    }
                }.execute(new Void[0]);

            } else {
                // Unlike in loadAllStatuses, these failure branches check helpLayout instead and
                // leave the grid's visibility as it was.
                try {
                    if (helpLayout != null) {
                        helpLayout.setVisibility(View.VISIBLE);
                        Activity_Whatsapp_Downloader.selectButton.setVisibility(View.GONE);
                    }
                } catch (Exception failure) {
                    failure.printStackTrace();

                }
            }
        } else {
            try {
                if (helpLayout != null) {
                    helpLayout.setVisibility(View.VISIBLE);
                    Activity_Whatsapp_Downloader.selectButton.setVisibility(View.GONE);
                }
            } catch (Exception failure) {
                failure.printStackTrace();

            }
        }
    }


    @Override
    public void onAttach(Context attachedContext) {
        super.onAttach(attachedContext);
        // Kept for the loads and listDocumentFiles, which read it.
        this.context = attachedContext;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_wp_home, container, false);
        return rootView;
    }

    // Lists the children of the saved WhatsApp document tree; null if it is not a readable directory
    public static DocumentFile[] listDocumentFiles(WhatsAppStatusFragment whatsAppStatusFragment) {

        Context context = whatsAppStatusFragment.context;
        // fromTreeUri expects a tree URI, such as one granted through the document picker.
        Uri uri = Uri.parse(whatsAppStatusFragment.savedWhatsappPath);

        DocumentFile statusTree = DocumentFile.fromTreeUri(context, uri);
        DocumentFile[] documentFiles = null;
        // Listing needs a directory that is both readable and writable. Anything else returns
        // null, which the callers' loops turn into a caught exception.
        if (statusTree.exists() && statusTree.isDirectory() && statusTree.canRead() && statusTree.canWrite()) {
            documentFiles = statusTree.listFiles();
        }
        return documentFiles;
    }
}
