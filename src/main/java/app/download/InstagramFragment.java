/*
 * Lets the user paste an Instagram post link, fetches the post's JSON with the stored session
 * cookie, and saves any of its photos or videos that are not yet in the Insta_Saver folder, then
 * shows the last saved file on a result card. mediaCallback's onNext parses the reply and fills
 * pendingDownloads with the missing items. It then starts MultiDownloadTask for a carousel or
 * SingleDownloadTask for a single item; each task reads that queue on a background thread and
 * clears it in onPostExecute. When the stored login flag is set, it also loads story trays into a
 * horizontal list through storyCallback.
 */
package app.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.model.Model_Download;
import obsaro.storysaver.allvideodwonloader.model.Model_Edge;
import obsaro.storysaver.allvideodwonloader.model.Model_EdgeSidecarToChildren;
import obsaro.storysaver.allvideodwonloader.model.Model_FullDetailModel;
import obsaro.storysaver.allvideodwonloader.model.Model_Response;
import obsaro.storysaver.allvideodwonloader.model.Model_Story;
import obsaro.storysaver.allvideodwonloader.model.Model_Tray;

import app.media.MediaUtils;
import app.network.ApiClient;
import app.network.PageSubscriber;
import app.network.StoryRequestClient;
import app.preferences.AppPreferences;
import app.status.ui.StatusAdapter;
import app.status.ui.UserTrayAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The callbacks and tasks below use the view fields and context directly. They rely on onAttach
 * having stored context and on onCreateView having bound every view before any request is made.
 */
public class InstagramFragment extends Fragment {
    /**
     * Marks "no value" for the URL fields and for downloadedFileName. The checks compare against
     * it with equals, so a reset must assign this constant and not null.
     */
    private static final String EMPTY = "";
    /**
     * Compared with the length of downloadFolder's listing. An empty folder lets onNext skip the
     * per-file existence checks.
     */
    public static final int NO_FILES = 0;
    public StatusAdapter reelAdapter;
    public ImageView thumbnailView;
    public Context context;
    public LottieAnimationView loadingAnimation;
    /**
     * photoUrl and videoUrl hold the media URL that onNext picked last. They are reset to EMPTY
     * after a download starts, after an "Already Downloaded" toast, or in either task's
     * onPostExecute. lastUrl only drives the login toast in onError, and savedUrl is what
     * restoreSavedUrl puts back into the input.
     */
    public String photoUrl = EMPTY, videoUrl = EMPTY, downloadedFileName, downloadedFolder, savedFilePath = EMPTY, savedUrl = EMPTY, lastUrl = EMPTY;
    /**
     * Ends with a slash because the tasks build target paths by plain string concatenation. For
     * example, with a name "123_n.jpg" the path ends ".../Insta_Saver/123_n.jpg".
     */
    public final String downloadDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Insta_Saver/";
    /**
     * The work list shared by onNext and the download tasks. onNext fills it before a task starts,
     * the task's doInBackground reads it by index, and onPostExecute or the next onNext clears it.
     */
    public final ArrayList<Model_Download> pendingDownloads = new ArrayList<>();
    /**
     * Once true, showNoInternetDialog builds no new dialog. Nothing in this class sets it back to
     * false.
     */
    public boolean noInternetDialogShown = false;
    public TextView noDataText;
    public ClipboardManager clipboardManager;
    public UserTrayAdapter trayAdapter;
    /**
     * Same folder as downloadDirectory, without the trailing slash. It is used as a File for
     * exists, mkdirs and listFiles, while downloadDirectory is used for string paths.
     */
    public final File downloadFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Insta_Saver");
    public TextView loginText;
    public LinearLayout loginLayout;
    public ImageView loginSwitch;
    public RecyclerView storiesList, trayList;
    /**
     * The process-wide StoryRequestClient.instance, which onCreateView assigns. loadStories and
     * fetchMedia do nothing when it is still null.
     */
    public StoryRequestClient requestClient;
    public TextView storiesLabel;
    public EditText urlInput;
    public CardView resultCard;
    public TextView userNameText;
    public ImageView playButton;
    public ProgressBar progressBar;
    /**
     * A single observer instance that receives every post request made by fetchMedia. onDestroy
     * disposes it.
     */
    public final DisposableObserver<JsonObject> mediaCallback = new DisposableObserver<JsonObject>() {
        @Override
        public void onComplete() {
            // Nothing to do
        }

        @Override
        public void onNext(JsonObject mediaJsonTree) {
            // Each link queues only its own items; an earlier link's leftovers are dropped.
            pendingDownloads.clear();
            try {
                // Gson needs a Type object to deserialize into Model_Response; ResponseTypeToken
                // supplies it.
                Type deserializeType = new ResponseTypeToken().getType();
                // The JsonObject tree is turned back into text so Gson can map it onto the model
                // classes. Any missing graphql or shortcode_media level throws a
                // NullPointerException here or below, which the outer catch turns into just hiding
                // the loader.
                Model_Response responseModel = new Gson().fromJson(mediaJsonTree.toString(), deserializeType);

                // A non-null edge_sidecar_to_children marks a multi-item post. Its children are
                // handled in the loop below; otherwise the else branch treats shortcode_media as
                // the only item.
                Model_EdgeSidecarToChildren edgeSidecarToChildren = responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                if (edgeSidecarToChildren != null) {
                    List<Model_Edge> edges = edgeSidecarToChildren.getEdges();
                    // After this loop, videoUrl and photoUrl hold the last video and the last
                    // photo seen. Any queued child starts the download below; with none queued,
                    // those two decide the already-downloaded check.
                    for (int i = 0; i < edges.size(); i++) {
                        if (edges.get(i).getNode().isIs_video()) {
                            videoUrl = edges.get(i).getNode().getVideo_url();
                            File videoFile = new File(downloadDirectory, videoFileName(videoUrl));
                            if (!videoFile.exists()) {
                                Model_Download videoDownload = new Model_Download();
                                videoDownload.setPath(videoUrl);
                                videoDownload.setName(videoFileName(videoUrl));
                                videoDownload.setType("video");
                                pendingDownloads.add(videoDownload);
                            }
                        } else {
                            // Takes the src of the last entry in display_resources. An empty list
                            // gives index -1, which throws, and the outer catch only hides the
                            // loader.
                            photoUrl = edges.get(i).getNode().getDisplay_resources().get(edges.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                            File photoFile = new File(downloadDirectory, photoFileName(photoUrl));
                            if (!photoFile.exists()) {
                                Model_Download photoDownload = new Model_Download();
                                photoDownload.setPath(photoUrl);
                                photoDownload.setType("photo");
                                photoDownload.setName(photoFileName(photoUrl));
                                pendingDownloads.add(photoDownload);
                            }
                        }
                    }

                    // Starts the multi download when anything was queued. It also starts when the
                    // folder is empty, because no child can already exist in an empty folder, so
                    // every child was queued.
                    if (downloadFolder.listFiles().length == NO_FILES || !pendingDownloads.isEmpty()) {
                        loadingAnimation.setVisibility(View.GONE);
                        if (isNetworkConnected()) {
                            // MultiDownloadTask takes its items from pendingDownloads, one
                            // connection per item in queue order.
                            new MultiDownloadTask().execute(videoUrl, downloadDirectory, videoFileName(videoUrl));
                        } else {
                            Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached only when nothing was queued and the folder holds files, so
                        // every child already exists on disk. The checks below decide between
                        // starting a download and showing the toast.
                        File photoFile = new File(downloadDirectory, photoFileName(photoUrl));
                        File videoFile = new File(downloadDirectory, videoFileName(videoUrl));
                        if (videoUrl.equals(EMPTY)) {
                            if (!photoFile.exists()) {
                                loadingAnimation.setVisibility(View.GONE);
                                if (isNetworkConnected()) {
                                    new MultiDownloadTask().execute(photoUrl, downloadDirectory, photoFileName(photoUrl));
                                    // Cleared right away so a later link does not see this photo
                                    // as its own.
                                    photoUrl = EMPTY;
                                } else {
                                    Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                loadingAnimation.setVisibility(View.GONE);
                                // MediaUtils.instaDuplicateToastShown is set true here and in both tasks'
                                // onPostExecute. InstaSubmitUrlListener clears it before each
                                // new request, so this toast appears at most once per request.
                                // pendingDownloads is left as it is on this path, until the next link.
                                if (MediaUtils.instaDuplicateToastShown) {
                                    return;
                                }
                                MediaUtils.instaDuplicateToastShown = true;
                                photoUrl = EMPTY;
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else if (!videoFile.exists()) {
                            // A missing video file starts a download on its own, without looking
                            // at the photo.
                            loadingAnimation.setVisibility(View.GONE);
                            if (isNetworkConnected()) {
                                new MultiDownloadTask().execute(videoUrl, downloadDirectory, videoFileName(videoUrl));
                                videoUrl = EMPTY;
                            } else {
                                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            loadingAnimation.setVisibility(View.GONE);
                            if (MediaUtils.instaDuplicateToastShown) {
                                return;
                            }
                            MediaUtils.instaDuplicateToastShown = true;
                            Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            videoUrl = EMPTY;
                        }
                    }
                } else {
                    // Single-item post: the media is either one video or one photo, and at most
                    // one Model_Download is queued.
                    if (responseModel.getGraphql().getShortcode_media().isIs_video()) {
                        videoUrl = responseModel.getGraphql().getShortcode_media().getVideo_url();
                        File videoFile = new File(downloadDirectory, videoFileName(videoUrl));
                        if (!videoFile.exists()) {
                            Model_Download videoDownload = new Model_Download();
                            videoDownload.setPath(videoUrl);
                            videoDownload.setType("video");
                            videoDownload.setName(videoFileName(videoUrl));
                            pendingDownloads.add(videoDownload);
                        }
                    } else {
                        // Like the carousel case, the last display_resources entry gives the photo
                        // URL.
                        photoUrl = responseModel.getGraphql().getShortcode_media().getDisplay_resources().get(responseModel.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                        File photoFile = new File(downloadDirectory, photoFileName(photoUrl));
                        if (!photoFile.exists()) {
                            Model_Download photoDownload = new Model_Download();
                            photoDownload.setPath(photoUrl);
                            photoDownload.setType("photo");
                            photoDownload.setName(photoFileName(photoUrl));
                            pendingDownloads.add(photoDownload);
                        }
                    }

                    // An empty folder means the one item cannot exist yet, so it is surely queued
                    // and SingleDownloadTask can read index 0.
                    if (downloadFolder.listFiles().length == NO_FILES) {
                        loadingAnimation.setVisibility(View.GONE);
                        if (isNetworkConnected()) {
                            // SingleDownloadTask downloads pendingDownloads.get(0) and shows its
                            // progress as a percentage.
                            new SingleDownloadTask().execute(videoUrl, downloadDirectory, videoFileName(videoUrl));
                        } else {
                            Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The folder has files, so the existence of this specific file decides
                        // whether to download or to show the toast.
                        File photoFile = new File(downloadDirectory, photoFileName(photoUrl));
                        File videoFile = new File(downloadDirectory, videoFileName(videoUrl));
                        if (videoUrl.equals(EMPTY)) {
                            if (!photoFile.exists()) {
                                loadingAnimation.setVisibility(View.GONE);
                                if (isNetworkConnected()) {
                                    // photoUrl is cleared as soon as the task is started, not when
                                    // it finishes.
                                    new SingleDownloadTask().execute(photoUrl, downloadDirectory, photoFileName(photoUrl));
                                    photoUrl = EMPTY;
                                } else {
                                    Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                loadingAnimation.setVisibility(View.GONE);
                                if (MediaUtils.instaDuplicateToastShown) {
                                    return;
                                }
                                MediaUtils.instaDuplicateToastShown = true;
                                photoUrl = EMPTY;
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else if (!videoFile.exists()) {
                            loadingAnimation.setVisibility(View.GONE);
                            if (isNetworkConnected()) {
                                // The video queued above is at index 0, so the task downloads it.
                                new SingleDownloadTask().execute(videoUrl, downloadDirectory, videoFileName(videoUrl));
                                videoUrl = EMPTY;
                            } else {
                                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            loadingAnimation.setVisibility(View.GONE);
                            if (MediaUtils.instaDuplicateToastShown) {
                                return;
                            }
                            MediaUtils.instaDuplicateToastShown = true;
                            Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            videoUrl = EMPTY;
                        }
                    }
                }
            } catch (Exception exception) {
                // Any parse, null or index failure lands here. The loader is hidden, but no toast
                // is shown and the queue keeps whatever was added before the failure.
                loadingAnimation.setVisibility(View.GONE);
                exception.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // A failed post request is reported as needing login. Only the toast logic below
            // depends on the input text.
            try {
                loadingAnimation.setVisibility(View.GONE);
                // Shows the login toast once per distinct input. lastUrl is stored and compared
                // trimmed, so "link " counts as "link".
                if (!lastUrl.equals(EMPTY)) {
                    if (!lastUrl.equals(urlInput.getText().toString().trim())) {
                        lastUrl = urlInput.getText().toString().trim();
                        Toast.makeText(context, "Login with Instagram", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    lastUrl = urlInput.getText().toString().trim();
                    Toast.makeText(context, "Login with Instagram", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            throwable.printStackTrace();
        }
    };
    /**
     * Shows a reel feed's items in the three-column stories grid, hiding or showing the no-data
     * text by item count.
     */
    public final DisposableObserver<Model_FullDetailModel> reelCallback = new DisposableObserver<Model_FullDetailModel>() {
        @Override
        public void onComplete() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onNext(Model_FullDetailModel reelDetail) {
            trayList.setVisibility(View.VISIBLE);
            storiesList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            try {
                // A null reel_feed or item list throws here. The catch leaves the grid's previous
                // adapter in place, though both lists were already made visible.
                if (reelDetail.getReel_feed().getItems().size() != 0) {
                    noDataText.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }
                // A new adapter is built for every reply, so the grid always shows only the latest
                // feed.
                reelAdapter = new StatusAdapter(context, reelDetail.getReel_feed().getItems());
                storiesList.setAdapter(reelAdapter);
                reelAdapter.notifyDataSetChanged();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            progressBar.setVisibility(View.GONE);
            throwable.printStackTrace();
        }
    };
    /**
     * Turns a story reply into the horizontal tray list, keeping only tray entries that have a
     * user.
     */
    public final StoryCallback storyCallback = new StoryCallback(this) {
        @Override
        public void onComplete() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onNext(Model_Story story) {
            try {
                ArrayList<Model_Tray> trayArrayList = new ArrayList<>();
                // Entries whose getUser() is null are dropped before they reach the adapter. A
                // reply with, for example, 5 trays of which 2 lack a user shows 3.
                for (int i = 0; i < story.getTray().size(); i++) {
                    if (story.getTray().get(i).getUser() != null) {
                        trayArrayList.add(story.getTray().get(i));
                    }
                }
                trayList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                try {
                    // With no trays left, the adapter is not replaced, so the list keeps what it
                    // showed before.
                    if (trayArrayList.size() != 0) {
                        // Inside this anonymous class, this is the storyCallback observer itself,
                        // not the fragment, so ActionCallback receives the observer.
                        trayAdapter = new UserTrayAdapter(context, trayArrayList, new ActionCallback(this));
                        trayList.setAdapter(trayAdapter);
                        trayAdapter.notifyDataSetChanged();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            progressBar.setVisibility(View.GONE);
            throwable.printStackTrace();
        }
    };

    @Override
    public void onAttach(Context newContext) {
        super.onAttach(newContext);
        // Stored here because the callbacks and tasks all use context and never call getContext
        // themselves.
        this.context = newContext;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_instagram_downloader, viewGroup, false);

        urlInput = rootView.findViewById(R.id.et_text);
        trayList = rootView.findViewById(R.id.RVUserList);
        loginSwitch = rootView.findViewById(R.id.SwitchLogin);
        loginText = rootView.findViewById(R.id.tvLogin);
        loginLayout = rootView.findViewById(R.id.lllogin);
        storiesList = rootView.findViewById(R.id.RVStories);
        storiesLabel = rootView.findViewById(R.id.tvViewStories);
        progressBar = rootView.findViewById(R.id.pr_loading_bar);
        userNameText = rootView.findViewById(R.id.txtname);
        thumbnailView = rootView.findViewById(R.id.img);
        resultCard = rootView.findViewById(R.id.dialog);
        // Draws the result card with a software layer instead of hardware acceleration.
        resultCard.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        playButton = rootView.findViewById(R.id.play);
        noDataText = rootView.findViewById(R.id.txt_nodata);
        loadingAnimation = rootView.findViewById(R.id.animationView);
        // The animation starts playing once here. Later code only switches its visibility between
        // VISIBLE and GONE.
        loadingAnimation.setAnimation("loading.json");
        loadingAnimation.playAnimation();

        FragmentActivity fragmentActivity = getActivity();
        // Creates the shared client only once. The current activity is stored on it every time the
        // view is created, so it always refers to the latest host.
        if (StoryRequestClient.instance == null) {
            StoryRequestClient.instance = new StoryRequestClient();
        }
        StoryRequestClient.activity = fragmentActivity;
        requestClient = StoryRequestClient.instance;

        // The folder must exist before onNext calls listFiles on it.
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        resultCard.setOnClickListener(new ResultCardClickListener(this));

        rootView.findViewById(R.id.shareimg).setOnClickListener(new ShareClickListener(this));

        rootView.findViewById(R.id.login_btn1).setOnClickListener(new InstaSubmitUrlListener(this));

        rootView.findViewById(R.id.tv_paste).setOnClickListener(new PasteClickListener(this));

        // A one-row grid with horizontal orientation, so trays scroll sideways.
        GridLayoutManager trayLayoutManager = new GridLayoutManager(context, 1);
        trayList.setLayoutManager(trayLayoutManager);
        trayList.setNestedScrollingEnabled(false);
        trayLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        // The "IsInstaLogin" preference decides at view creation whether stories load and which
        // toggle image is shown. onActivityResult repeats the same check.
        if (AppPreferences.getInstance(context).preferences.getBoolean("IsInstaLogin", false)) {
            showStoriesLabel();
            loadStories();
            loginSwitch.setImageDrawable(getResources().getDrawable(R.drawable.ic_toggle_button_on_01));
        } else {
            loginSwitch.setImageDrawable(getResources().getDrawable(R.drawable.ic_toggle_button_off_01));
        }

        loginText.setOnClickListener(new LoginTextClickListener(this));

        rootView.findViewById(R.id.RLLoginInstagram).setOnClickListener(new InstaLoginClickListener(this));

        // Three columns scrolling vertically, filled by reelCallback.
        GridLayoutManager storyLayoutManager = new GridLayoutManager(context, 3);
        storiesList.setLayoutManager(storyLayoutManager);
        storiesList.setNestedScrollingEnabled(false);
        storyLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // Runs after every view is bound, because it writes into urlInput.
        restoreSavedUrl();
        return rootView;
    }

    public final void restoreSavedUrl() {
        try {
            urlInput.setText(EMPTY);
            if (!savedUrl.equals(EMPTY) && savedUrl.contains("instagram.com")) {
                urlInput.setText(savedUrl);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the shared observer stops it from receiving further events after the fragment
        // is gone.
        mediaCallback.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clipboard service is fetched again on each resume. The check runs 200 ms later on
        // the main thread's Handler, after the view is back.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        new Handler().postDelayed(new ClipboardCheckRunnable(this), 200L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Only request code 100 with RESULT_OK re-reads the login flag.
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                // Re-reads the stored flag instead of trusting the result Intent.
                if (AppPreferences.getInstance(context).preferences.getBoolean("IsInstaLogin", false)) {
                    loginSwitch.setImageDrawable(getResources().getDrawable(R.drawable.ic_toggle_button_on_01));
                    showStoriesLabel();
                    loadStories();
                } else {
                    loginSwitch.setImageDrawable(getResources().getDrawable(R.drawable.ic_toggle_button_off_01));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Replaces the stories heading text and hides both login prompts. Called only when the login
     * flag is true.
     */
    public void showStoriesLabel() {
        storiesLabel.setText(context.getResources().getString(R.string.stories));
        loginText.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
    }

    /**
     * Requests the story trays with the stored user_id and session_id as a cookie. Results go to
     * storyCallback, and the progress bar stays visible until it reports.
     */
    public final void loadStories() {
        try {
            boolean isConnected = false;
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                isConnected = true;
            }
            if (isConnected) {
                // With no client yet, the method returns without showing anything.
                if (requestClient != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    StoryRequestClient client = requestClient;
                    // The cookie has the form "ds_user_id=<id>; sessionid=<session>". Missing
                    // preferences become EMPTY, so the parts stay but hold no value.
                    client.fetchStories(storyCallback, "ds_user_id=" + AppPreferences.getInstance(context).preferences.getString("user_id", EMPTY) + "; sessionid=" + AppPreferences.getInstance(context).preferences.getString("session_id", EMPTY));
                    return;
                }
                return;
            }
            // Reached only when there is no connected network.
            showNoInternetDialog();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Checks that the input is an Instagram link and that a network is up, then hands the text to
     * fetchMedia with the loader showing.
     */
    public final void startDownload() {
        try {
            if (!downloadFolder.exists()) {
                downloadFolder.mkdirs();
            }
            // Text without a scheme, such as "instagram.com/p/abc", makes the URL constructor
            // throw. The catch only logs it, so no toast appears.
            String host = new URL(urlInput.getText().toString()).getHost();
            if (isNetworkConnected()) {
                if (host.equals("www.instagram.com")) {
                    loadingAnimation.setVisibility(View.VISIBLE);
                    fetchMedia(urlInput.getText().toString());
                    return;
                }
                Toast.makeText(context, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
                return;
            }
            showNoInternetDialog();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Turns a post link into a JSON request and sends it with the session cookie. The reply goes
     * to mediaCallback through PageSubscriber.
     */
    public final void fetchMedia(String url) {
        String startURL = EMPTY;
        try {
            URI parsedUri = new URI(url);
            // Rebuild the URL without its query string
            // and over https, so the session cookie sent with it is never in plain text.
            startURL = new URI("https", parsedUri.getAuthority(), parsedUri.getPath(), null, parsedUri.getFragment()).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
            return;
        }
        String requestUrl = startURL + "?__a=1";
        boolean isConnected = false;
        try {
            NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                isConnected = true;
            }
            if (isConnected) {
                StoryRequestClient client = requestClient;
                if (client != null) {
                    DisposableObserver<JsonObject> callback = mediaCallback;
                    String cookie = "ds_user_id=" + AppPreferences.getInstance(context).preferences.getString("user_id", EMPTY) + "; sessionid=" + AppPreferences.getInstance(context).preferences.getString("session_id", EMPTY);
                    // When MediaUtils.isInvalidValue rejects the built cookie, the request is sent
                    // with an empty cookie instead.
                    if (MediaUtils.isInvalidValue(cookie)) {
                        cookie = EMPTY;
                    }
                    // The request runs on the io scheduler and its results are delivered on the
                    // Android main thread, so mediaCallback may touch views directly.
                    ApiClient.instance.get().fetchPage(requestUrl, cookie, "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PageSubscriber<>(client, callback));
                    return;
                }
                return;
            }
            // Offline: the loader started by startDownload is hidden before the dialog opens.
            loadingAnimation.setVisibility(View.GONE);
            showNoInternetDialog();
        } catch (Exception exception) {
            loadingAnimation.setVisibility(View.GONE);
            exception.printStackTrace();
        }
    }

    /**
     * Shows the no-internet dialog at most once for this fragment, because noInternetDialogShown
     * is set once the dialog is shown.
     */
    public void showNoInternetDialog() {
        try {
            if (!noInternetDialogShown) {
                final Dialog noInternetDialog = new Dialog(getContext());
                noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                noInternetDialog.setContentView(R.layout.dialog_nointernetconnection);
                ((TextView) noInternetDialog.findViewById(R.id.tryagain)).setOnClickListener(new TryAgainClickListener(this, noInternetDialog));
                noInternetDialog.setOnDismissListener(new DismissListener(this));
                try {
                    // Skips showing when the host activity is finishing. The flag is only set when
                    // this check passes.
                    if (!getActivity().isFinishing() && !noInternetDialog.isShowing()) {
                        if (!noInternetDialog.isShowing()) {
                            noInternetDialog.show();
                        }
                        noInternetDialogShown = true;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // The key listener is attached after show, whether or not the dialog was actually
                // shown.
                noInternetDialog.setOnKeyListener(new NoInternetKeyListener(this, noInternetDialog));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public final boolean isNetworkConnected() {
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public String photoFileName(String mediaUrl) {
        return StringUtils.substringAfterLast(StringUtils.substringBefore(mediaUrl, "?"), "/");
    }

    /**
     * Uses the same rule as photoFileName, so a video URL ".../456_n.mp4?efg=1" gives "456_n.mp4".
     * That ".mp4" later decides whether the play button shows.
     */
    public String videoFileName(String mediaUrl) {
        return StringUtils.substringAfterLast(StringUtils.substringBefore(mediaUrl, "?"), "/");
    }

    /**
     * Downloads every queued item in order, one after another on a single background thread. It
     * shows the index of the current item on a horizontal bar and, when done, puts the last
     * finished file on the result card.
     */
    public class MultiDownloadTask extends AsyncTask<String, Integer, String> {
        public ProgressDialog progressDialog;
        /**
         * These stream and connection fields are reused for each item, and the finally block
         * closes whatever they hold after each pass.
         */
        public InputStream inputStream;
        public OutputStream outputStream;
        public HttpURLConnection connection;


        public MultiDownloadTask() {
        }

        @Override
        public String doInBackground(String... arrayOfInput) {
            try {
                // Items are read live from pendingDownloads by index. The first failure or non-200
                // reply returns at once, and files finished before it stay on disk.
                for (int i = 0; i < pendingDownloads.size(); i++) {
                    try {
                        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(pendingDownloads.get(i).getPath()).openConnection());
                        connection.connect();
                        // Ends the whole batch on the first non-200 reply.
                        if (connection.getResponseCode() != 200) {
                            return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                        }
                        int fileLength = connection.getContentLength();
                        inputStream = connection.getInputStream();
                        // append is false, so an existing file of the same name is overwritten
                        // from the start.
                        outputStream = new FileOutputStream(downloadDirectory + pendingDownloads.get(i).getName(), false);
                        byte[] data = new byte[4096];
                        while (true) {
                            int count = inputStream.read(data);
                            if (count == -1) {
                                break;
                            } else if (isCancelled()) {
                                inputStream.close();
                                return null;
                            } else {
                                if (fileLength > 0) {
                                    // Publishes the zero-based item index, not bytes. With 3 items
                                    // the bar reads 0, 1 or 2 while downloading, against a max of
                                    // 3.
                                    publishProgress(i);
                                }
                                outputStream.write(data, 0, count);
                            }
                        }
                        // Set after each item, so once the loop ends these name the last file
                        // completed.
                        downloadedFolder = downloadDirectory;
                        downloadedFileName = pendingDownloads.get(i).getName();
                    } catch (Exception exception) {
                        // A broken download leaves no partial file that would pass as downloaded.
                        new File(downloadDirectory + pendingDownloads.get(i).getName()).delete();
                        return exception.toString();
                    } finally {
                        // Runs after every item as well as on early returns, closing the streams
                        // and disconnecting before the next item opens its own.
                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException ignored) {
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
                return null;
            } catch (Exception ignored) {
            }
            return null;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Built on the main thread before doInBackground starts, so setMax reads the queue
            // already filled by onNext.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading, Please Wait...");
            // The horizontal bar's max is the number of queued items.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMax(pendingDownloads.size());
            progressDialog.setCancelable(false);
            // Only a file this task finishes is shown on the result card.
            downloadedFileName = EMPTY;
            try {
                if (!getActivity().isFinishing()) {
                    progressDialog.show();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setProgress(values[0]);
        }


        @Override
        public void onPostExecute(String result) {
            // Clears the queue and both URLs so the next link starts from nothing. The result
            // string is not read here.
            if (pendingDownloads.size() != 0) {
                pendingDownloads.clear();
                photoUrl = EMPTY;
                videoUrl = EMPTY;
            }
            // Any finished task suppresses further "Already Downloaded" toasts until
            // InstaSubmitUrlListener clears the flag.
            MediaUtils.instaDuplicateToastShown = true;
            try {
                // Dismisses only while the activity is alive and the dialog is up. Exceptions from
                // a detached fragment are swallowed.
                if (!getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            try {
                // Asks the media scanner to index the file so it appears in galleries.
                // downloadedFileName stays "" when no download finished, and the card then hides.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(downloadedFolder + downloadedFileName))));
                if (!downloadedFileName.equals(EMPTY)) {
                    resultCard.setVisibility(View.VISIBLE);
                    // Stored so later actions on the result card can find the file.
                    savedFilePath = downloadedFolder + downloadedFileName;
                    if (!(context == null || TextUtils.isEmpty(savedFilePath))) {
                        Glide.with(context).load(savedFilePath).into(thumbnailView);
                    }
                    userNameText.setText(downloadedFileName);
                    // Any name containing ".mp4" counts as a video and shows the play button;
                    // everything else hides it.
                    if (downloadedFileName.contains(".mp4")) {
                        playButton.setVisibility(View.VISIBLE);
                    } else {
                        playButton.setVisibility(View.GONE);
                    }
                } else {
                    resultCard.setVisibility(View.GONE);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

    @SuppressLint("StaticFieldLeak")
    public class SingleDownloadTask extends AsyncTask<String, Integer, String> {
        public ProgressDialog progressDialog;

        public SingleDownloadTask() {
        }

        @Override
        public String doInBackground(String... arrayOfInput) {
            HttpURLConnection connection = null;
            try {
                // An empty queue makes get(0) throw. The outer catch returns null, the name stays
                // EMPTY, and the card is hidden.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(pendingDownloads.get(0).getPath()).openConnection());
                connection.connect();
                // On a non-200 reply no file is named, so onPostExecute hides the card.
                if (connection.getResponseCode() != 200) {
                    connection.disconnect();
                    return null;
                }
                int fileLength = connection.getContentLength();
                InputStream inputStream = connection.getInputStream();
                OutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(downloadDirectory + pendingDownloads.get(0).getName(), false);
                    byte[] data = new byte[4096];
                    // A long, so 100 * total does not overflow for files past about 21 MB, where
                    // an int product would go past Integer.MAX_VALUE.
                    long total = 0;
                    while (true) {
                        int count = inputStream.read(data);
                        if (count == -1) {
                            break;
                        } else if (isCancelled()) {
                            inputStream.close();
                            return null;
                        } else {
                            total += count;
                            if (fileLength > 0) {
                                // For example, 4096 of 16384 bytes read gives (100 * 4096) / 16384
                                // = 25. Nothing is published when the server sends no content
                                // length.
                                publishProgress((int) ((100 * total) / fileLength));
                            }
                            outputStream.write(data, 0, count);
                        }
                    }
                    downloadedFolder = downloadDirectory;
                    downloadedFileName = pendingDownloads.get(0).getName();
                    return null;
                } catch (Exception exception) {
                    // A failed write deletes the partial file so it cannot pass the exists check
                    // in onNext as downloaded.
                    new File(downloadDirectory + pendingDownloads.get(0).getName()).delete();
                    return null;
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException ignored) {
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            } catch (Exception exception) {
                // Reached when opening or connecting fails, or the queue is empty. No file was
                // created yet, so only the connection is released.
                if (connection != null) {
                    connection.disconnect();
                }
                return null;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The max is never set, so the bar keeps ProgressDialog's default of 100, which
            // matches the percentages published above.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading, Please Wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            downloadedFileName = EMPTY;
            // Shown without a check on the activity's state.
            progressDialog.show();
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);
        }


        @Override
        public void onPostExecute(String result) {
            try {
                // Clearing the queue and both URLs here keeps a later link from reusing this item.
                if (pendingDownloads.size() != 0) {
                    pendingDownloads.clear();
                    photoUrl = EMPTY;
                    videoUrl = EMPTY;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            MediaUtils.instaDuplicateToastShown = true;
            try {
                // When no file finished, downloadedFileName is EMPTY and the card below is hidden.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(downloadedFolder + downloadedFileName))));
                if (!downloadedFileName.equals(EMPTY)) {
                    resultCard.setVisibility(View.VISIBLE);
                    savedFilePath = downloadedFolder + downloadedFileName;
                    if (!TextUtils.isEmpty(savedFilePath)) {
                        Glide.with(context).load(savedFilePath).into(thumbnailView);
                    }
                    userNameText.setText(downloadedFileName);
                    if (downloadedFileName.contains(".mp4")) {
                        playButton.setVisibility(View.VISIBLE);
                    } else {
                        playButton.setVisibility(View.GONE);
                    }
                } else {
                    resultCard.setVisibility(View.GONE);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }
}
