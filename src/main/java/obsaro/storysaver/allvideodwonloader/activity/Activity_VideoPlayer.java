/*
 * Plays a video whose path arrives in the "path" intent extra, using a JCVideoPlayerStandard view
 * with a generated thumbnail. It offers a download button unless the path contains "All Video
 * Downloader/". startDownload runs a PRDownloader request behind a modal progress dialog, which
 * the completion and error callbacks dismiss before showing a toast. Back presses go to the player
 * first, and all player instances are released when the activity pauses.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import obsaro.storysaver.allvideodwonloader.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import app.ui.listeners.DownloadProgressListener;
import app.ui.listeners.DownloadClickListener;
import app.ui.listeners.VideoPlayerCallbacks;
import app.ui.listeners.VideoPlayerPauseCallbacks;
import app.ui.listeners.VideoPlayerBackClickListener;

public class Activity_VideoPlayer extends AppCompatActivity {
    public FloatingActionButton downloadButton;
    /**
     * A new dialog is created on each startDownload call. The callbacks dismiss whichever dialog
     * this field holds when they run, so a second download started before the first ends replaces
     * the reference.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // When JCVideoPlayer.backPress() returns true, the back press ends here and
        // super.onBackPressed() is not reached.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_videoplay);
        downloadButton = (FloatingActionButton) findViewById(R.id.download);
        findViewById(R.id.back).setOnClickListener(new VideoPlayerBackClickListener(this));
        try {
            String videoPath = getIntent().getStringExtra("path");
            // A missing "path" extra makes videoPath null, so this throws. The catch below then skips
            // player setup and the download listener.
            if (videoPath.contains("All Video Downloader/")) {
                // For a path containing this folder segment the download button is hidden. Any
                // other path shows it.
                downloadButton.setVisibility(View.GONE);
            } else {
                downloadButton.setVisibility(View.VISIBLE);
            }
            // An empty path skips player setup and only shows a toast. The download listener is
            // still attached afterwards.
            if (!TextUtils.isEmpty(videoPath)) {
                JCVideoPlayerStandard videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);

                videoPlayer.setUp(videoPath, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");

                // MINI_KIND asks for a small thumbnail. The bitmap is null when no frame can be
                // extracted, and it is set on the thumbnail view either way.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                (videoPlayer.thumbImageView).setImageBitmap(bitmap);
                // Playback starts at once, without waiting for a tap.
                videoPlayer.startVideo();
            } else {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
            downloadButton.setOnClickListener(new DownloadClickListener(this, videoPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startDownload(String url,String dirPath,String fileName) {
            // The user cannot cancel the dialog, so it stays until onDownloadComplete or onError
            // dismisses it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Downloading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The file is written as fileName inside dirPath. Start/resume and pause events go to
            // shared singleton callbacks, and progress goes to a listener bound to this activity.
            DownloadRequest downloadTask = PRDownloader.download(url,dirPath,fileName).build();
            downloadTask.setOnStartOrResumeListener(VideoPlayerCallbacks.INSTANCE);
            downloadTask.setOnPauseListener(VideoPlayerPauseCallbacks.INSTANCE);
            downloadTask.setOnProgressListener(new DownloadProgressListener(this));
            downloadTask.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    try {
                        // The null and isShowing checks keep dismiss from running on a dialog that
                        // is absent or already gone. Any exception is only logged, so the toast
                        // below still shows.
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(Activity_VideoPlayer.this,"Download Complete",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(com.downloader.Error error) {
                    // Same guarded dismissal as on completion, followed by a failure toast.
                    try {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(Activity_VideoPlayer.this,"Download Failed",Toast.LENGTH_SHORT).show();
                }
            });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every JCVideoPlayer instance, so playback does not carry on while the activity
        // is paused.
        JCVideoPlayer.releaseAllVideos();
    }

}
