/*
 * Takes a Facebook page link, fetches the page with Jsoup off the main thread and reads its
 * og:video meta tag, or its og:image tag when there is no video. A video that is not yet saved
 * opens a dialog to watch, download or extract audio. An image is downloaded straight away through
 * PRDownloader into the Facebook_Saver folder. A finished download sets savedFilePath and fills
 * the preview card, which onResume and OpenFileClickListener read later. Listener objects get this
 * fragment in their constructors and work on its public fields, and repeat requests are held back
 * by comparing the link box with lastRequestedUrl and lastNoImageUrl.
 */
package app.download;

import android.app.Dialog;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;

import obsaro.storysaver.allvideodwonloader.R;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import app.media.MediaUtils;

public class FacebookDownloadFragment extends Fragment {
    public CardView cardView;
    public ClipboardManager clipboardManager;
    /**
     * Full path of the last finished download, or empty before any. onResume uses it to show or
     * hide the card, and OpenFileClickListener uses it to choose a viewer.
     */
    public String savedFilePath = "";
    /**
     * Link box text from the last time the no-image dialog was reached, so the same link does not
     * raise that dialog twice in a row.
     */
    public String lastNoImageUrl = "";
    /**
     * Link box text from the last time a download or quality dialog was started. If the box still
     * holds the same text, onPostExecute returns early and nothing is shown again.
     */
    public String lastRequestedUrl = "";
    /**
     * Clipboard text last read by ClipboardWatcher. The paste button puts it back into the link
     * box when it is a facebook.com link.
     */
    public String pendingText = "";
    public TextView nameText;
    public TextView progressText;
    public ImageView imgPlay;
    public ImageView imgPreview;
    public LottieAnimationView lottieAnimationView;
    // Set while the no-internet dialog is on screen
    public boolean noInternetShown = false;
    public AlertDialog qualityDialog;
    public String title = "";
    public RoundCornerProgressBar txtProgress;
    public EditText urlInput;
    public String videolink;

    /**
     * Downloads the page in doInBackground, then on the main thread picks the og:video link or
     * falls back to og:image. Each fetchVideo call makes a new instance, so document starts as
     * null.
     */
    public class PageFetchTask extends AsyncTask<String, String, Document> {
        public Document document;

        @Override
        public Document doInBackground(String... urls) {
            try {
                document = Jsoup.connect(urls[0]).get();
                return document;
            }
            catch (IOException e) {
                e.printStackTrace();
                // If the connection fails, document is still null here, and the select call in
                // onPostExecute throws NullPointerException. Both branches then fail, and control
                // ends in the no-image dialog path.
                return document;
            }
        }
        @Override
        public void onPostExecute(Document pageDocument) {
            try {
                // Elements.last() returns null when no og:video tag exists, and attr then throws
                // NullPointerException. The catch below relies on this to switch to the image
                // path.
                videolink = pageDocument.select("meta[property=\"og:video\"]").last().attr("content");
                if(videolink.equals("")){
                    lottieAnimationView.setVisibility(View.GONE);
                }else {
                    try {
                        // The name comes from fileNameFromUrl, so this looks for the link's
                        // last segment, the name the video is saved under.
                        File checkfile = new File(downloadDir + fileNameFromUrl(videolink));
                        if(!checkfile.exists()) {
                            lottieAnimationView.setVisibility(View.GONE);
                            if (!lastRequestedUrl.equals("")) {
                                if (lastRequestedUrl.equals(urlInput.getText().toString().trim())) {
                                    return;
                                } else {
                                    lastRequestedUrl = urlInput.getText().toString().trim();
                                }
                            } else {
                                lastRequestedUrl = urlInput.getText().toString().trim();
                            }
                            showQualityDialog(videolink);
                        }else {
                            lottieAnimationView.setVisibility(View.GONE);
                            if (!MediaUtils.fbDuplicateToastShown) {
                                MediaUtils.fbDuplicateToastShown = true;
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        lottieAnimationView.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException ignored) {
                // No og:video tag: fall back to the page image
                try {
                    videolink = pageDocument.select("meta[property=\"og:image\"]").last().attr("content");
                    // Decodes only the escapes %3A, %2F, %3F, %3D and %26, cuts off the query, and
                    // keeps the last path segment. For example, ".../p/pic.jpg%3Fx%3D1" becomes
                    // ".../p/pic.jpg?x=1", and then "pic.jpg".
                    String filename = StringUtils.substringAfterLast(StringUtils.substringBefore(videolink.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&"), "?"), "/");
                    File checkfile = new File(downloadDir + filename);
                    lottieAnimationView.setVisibility(View.GONE);
                    if(!checkfile.exists()){
                        if (!lastRequestedUrl.equals("")) {
                            if (lastRequestedUrl.equals(urlInput.getText().toString().trim())) {
                                return;
                            } else {
                                lastRequestedUrl = urlInput.getText().toString().trim();
                            }
                        } else {
                            lastRequestedUrl = urlInput.getText().toString().trim();
                        }
                        downloadFile(videolink, filename, "Image");
                    }else if(!MediaUtils.fbDuplicateToastShown){
                        MediaUtils.fbDuplicateToastShown = true;
                        Toast.makeText(getActivity(),"Already Downloaded", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    lottieAnimationView.setVisibility(View.GONE);
                    try {
                        // Same duplicate rule as lastRequestedUrl, kept separately, so a link that
                        // failed once does not show the no-image dialog again until the box text
                        // changes.
                        if (!lastNoImageUrl.equals("")) {
                            if (lastNoImageUrl.equals(urlInput.getText().toString().trim())) {
                                return;
                            }
                            lastNoImageUrl = urlInput.getText().toString().trim();
                        } else {
                            lastNoImageUrl = urlInput.getText().toString().trim();
                        }

                        // The dialog needs a live window. A finishing activity skips it, and a
                        // detached fragment (null activity) throws here, which the empty catch
                        // absorbs.
                        if(!getActivity().isFinishing()) {
                            showNoImageDialog();
                        }
                    } catch (Exception exception) {
                    }
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    public String fileNameFromUrl(String url){
        String filename =System.currentTimeMillis()+".mp4";
        try {
            URL currentUrl  = new URL(url);
            File file = new File(currentUrl.getPath());

            filename= file.getName();
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
            filename = System.currentTimeMillis()+".mp4";
        }
        return filename;
    }

    @Override
    public void onAttach(Context attachedContext) {
        super.onAttach(attachedContext);
        // Cached here because onCreateView and onResume call context.getSystemService. onAttach
        // runs before both in the fragment lifecycle.
        this.context = attachedContext;
    }
    public Context context;

    public Dialog noImageDialog;

    public Dialog downloadDialog;

    /**
     * Ends with a slash because file names are appended by plain concatenation. downloadFolder is
     * the same folder without the slash.
     */
    public final String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver/";

    /**
     * Picks the destination folder by fileType, deletes any file already there with the same name
     * so the download starts fresh, then starts PRDownloader with progress, pause and start
     * listeners. Only "Audio", "Image", and "Video" links containing ".mp4" get a folder; every
     * other case passes a null destination.
     */
    public void downloadFile(final String file_url, final String fileName, String fileType) {
        String destinationDir;
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver/");
        if (fileType.equalsIgnoreCase("Audio")) {
            if (!file.exists()) {
                // mkdir creates only the last folder, so the parents must already exist. The
                // downloadFolder.mkdirs() calls elsewhere in this class create them.
                file.mkdir();
            }
            destinationDir = file.getAbsolutePath();
            File existingFile = new File(destinationDir, fileName);
            if (existingFile.exists()) {
                existingFile.delete();
            }
        } else if (fileType.equalsIgnoreCase("Video")) {
            if (!file_url.contains(".mp4")) {
                destinationDir = null;
            } else {
                if (!file.exists()) {
                    file.mkdir();
                }
                destinationDir = file.getAbsolutePath();
                File existingFile = new File(destinationDir, fileName);
                if (existingFile.exists()) {
                    existingFile.delete();
                }
            }
        } else if (fileType.equalsIgnoreCase("Image")) {
            if (!file.exists()) {
                file.mkdir();
            }
            destinationDir = file.getAbsolutePath();
            File existingFile = new File(destinationDir, fileName);
            if (existingFile.exists()) {
                existingFile.delete();
            }
        } else {
            destinationDir = null;
        }
        // Building the request does not start it. The three listeners must be attached before
        // start so the first progress and start events reach them.
        DownloadRequest task = PRDownloader.download(file_url, destinationDir, fileName).build();
        DownloadProgressListener mProgress = new DownloadProgressListener(this);
        NoOpPauseListener instance = NoOpPauseListener.INSTANCE;
        task.setOnProgressListener(mProgress);
        task.setOnPauseListener(instance);
        task.setOnStartOrResumeListener(new DownloadStartListener(this));
        // The callback is given fileName because PRDownloader's completion event carries no path.
        // The callback rebuilds the path as downloadDir + fileName.
        task.start(new FileDownloadCallback(fileName));
    }

    public class FileDownloadCallback implements OnDownloadListener {
        private String fileName;
        public FileDownloadCallback(String fileName){
            this.fileName = fileName;
        }
        @Override
        public void onError(Error error) {
            // The toast is shown even when the fragment is gone. The dismiss is guarded by
            // isAdded, because getActivity() is null after detach.
            Toast.makeText(context, "Something went wrong....", Toast.LENGTH_SHORT).show();
            if (isAdded() && !getActivity().isFinishing()) {
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
            }
        }

        @Override
        public void onDownloadComplete() {
            // The media scanner broadcast makes the new file visible to gallery and player apps.
            // The path must match what downloadFile wrote: downloadDir plus the same fileName.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(downloadDir + fileName))));
            cardView.setVisibility(View.VISIBLE);
            try {
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            nameText.setText(new File(fileName).getName());
            // Stored so onResume and OpenFileClickListener can later check that the file exists
            // and choose how to open it by its extension.
            savedFilePath = downloadDir + fileName;
            try {
                if (context != null) {
                    // Glide cannot draw a frame from audio, so .mp3 files get the headphone
                    // drawable as a placeholder. Images and videos load their own thumbnail.
                    if (savedFilePath.contains(".mp3")) {
                        Glide.with(context).load(savedFilePath).placeholder(R.drawable.headphone).into(imgPreview);
                    } else {
                        Glide.with(context).load(savedFilePath).into(imgPreview);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // The play overlay appears only for .mp4 names, matching the check
            // OpenFileClickListener uses to choose the video player.
            if (new File(fileName).getName().contains(".mp4")) {
                imgPlay.setVisibility(View.VISIBLE);
            } else {
                imgPlay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.clipboardManager = (ClipboardManager) this.context.getSystemService("clipboard");
        // Posted 200 ms later rather than run now. ClipboardWatcher fills pendingText from the
        // clipboard. The service lookup uses the literal "clipboard", which is the value of
        // Context.CLIPBOARD_SERVICE.
        new Handler().postDelayed(new ClipboardWatcher(this), 200L);
        try {
            // Hides the preview card if the saved file was deleted while the fragment was paused.
            // With no download yet, the card is left as it is.
            if (!savedFilePath.equals("")) {
                if (new File(savedFilePath).exists()) {
                    cardView.setVisibility(View.VISIBLE);
                } else {
                    cardView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the choice dialog for one video URL and binds four controls: close, watch online
     * (OpenVideoClickListener), download (DownloadClickListener) and audio (AudioClickListener).
     * Each gets the same videourl. The dialog is stored in qualityDialog so those listeners can
     * dismiss it.
     */
    public void showQualityDialog(final String videourl) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_fb_videodown, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        this.qualityDialog = dialogBuilder.create();
        ImageView btn_close = (ImageView) dialogView.findViewById(R.id.btn_close);
        LinearLayout cl_watch = (LinearLayout) dialogView.findViewById(R.id.cl_watch);
        LinearLayout cl_sd = (LinearLayout) dialogView.findViewById(R.id.cl_sd);
        LinearLayout cl_audio = (LinearLayout) dialogView.findViewById(R.id.cl_audio);
        btn_close.setOnClickListener(new CloseDialogClickListener(this));
        cl_watch.setOnClickListener(new OpenVideoClickListener(this, videourl));
        cl_sd.setOnClickListener(new DownloadClickListener(this, videourl));
        cl_audio.setOnClickListener(new AudioClickListener(this, videourl));
        try {
            // qualityDialog is replaced on every call, so this check only stops a second show of
            // the new instance. A dialog from an earlier call stays on screen until it is
            // dismissed.
            if (this.qualityDialog != null && !this.qualityDialog.isShowing()) {
                this.qualityDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final File downloadFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver");

    /**
     * Entry point for the submit button. It makes sure the folder exists, ignores a blank box,
     * parses the text as a URL and checks the network. Only a host containing "facebook.com"
     * starts a PageFetchTask; "m.facebook.com" passes too. A malformed URL throws here and is only
     * logged.
     */
    public final void fetchVideo() {
        try {
            if (!downloadFolder.exists()) {
                downloadFolder.mkdirs();
            }
            if (!this.urlInput.getText().toString().trim().equals("")) {
                // The host is taken from the untrimmed text, while the blank check above uses
                // trimmed text. Leading spaces therefore reach new URL and make it throw.
                String host = new URL(this.urlInput.getText().toString()).getHost();
                if (isNetworkAvailable()) {
                    if (host.contains("facebook.com")) {
                        this.lottieAnimationView.setVisibility(View.VISIBLE);
                        new PageFetchTask().execute(this.urlInput.getText().toString());
                    } else {
                        Toast.makeText(this.context, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showNoInternetDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_facebook_downlaoder, container, false);
        this.urlInput = view.findViewById(R.id.et_text);
        this.imgPreview = view.findViewById(R.id.img);
        this.imgPlay = view.findViewById(R.id.play);
        this.nameText = view.findViewById(R.id.txtname);
        this.cardView = view.findViewById(R.id.dialog);
        this.cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.lottieAnimationView = view.findViewById(R.id.animationView);
        this.lottieAnimationView.setAnimation("loading.json");
        this.lottieAnimationView.playAnimation();

        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }
        this.clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        this.cardView.setOnClickListener(new OpenFileClickListener(this));

        view.findViewById(R.id.shareimg).setOnClickListener(new ShareClickListener(this));

        view.findViewById(R.id.login_btn1).setOnClickListener(new SubmitUrlListener(this));

        view.findViewById(R.id.tv_paste).setOnClickListener(new FacebookPasteClickListener(this));
        return view;
    }

    public void showNoInternetDialog() {
        try {
            // noInternetShown stops a second dialog from stacking on the first. It is set after
            // show, and cleared by the back key in DialogKeyListener.
            if (this.noInternetShown) {
                return;
            }
            final Dialog dialog = new Dialog(this.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_nointernetconnection);
            ((TextView) dialog.findViewById(R.id.tryagain)).setOnClickListener(new TryAgainClickListener(this, dialog));



            dialog.setOnDismissListener(new NoInternetDismissListener(this));
            try {
                // noInternetShown becomes true only when the dialog actually appears. If the
                // activity is finishing, the flag stays false and a later call can try again.
                if (!getActivity().isFinishing() && dialog != null && !dialog.isShowing()) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    this.noInternetShown = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The key listener is attached after show. It consumes Back so that Back closes this
            // dialog and resets noInternetShown, instead of leaving the screen.
            dialog.setOnKeyListener(new DialogKeyListener(this, dialog));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    public void showNoImageDialog() {
        this.noImageDialog = new Dialog(this.context);
        this.noImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.noImageDialog.setContentView(R.layout.noimage_downlaod_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.noImageDialog.getWindow().getAttributes());
        // The dialog spans the full width at content height.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        this.noImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.noImageDialog.getWindow().setAttributes(layoutParams);
        // Not cancelable, so Back and touches outside do not close it. The txtok button with
        // DismissDialogListener is left as the way out.
        this.noImageDialog.setCancelable(false);
        ((TextView) this.noImageDialog.findViewById(R.id.txtok)).setOnClickListener(new DismissDialogListener(this));

        try {
            if (!getActivity().isFinishing() && this.noImageDialog != null && !this.noImageDialog.isShowing()) {
                this.noImageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no active network. That case and a connecting but
        // not yet connected network both count as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
