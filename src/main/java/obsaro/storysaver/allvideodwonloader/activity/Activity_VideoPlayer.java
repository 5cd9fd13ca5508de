package obsaro.storysaver.allvideodwonloader.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import d.b.c.j_2;

import obsaro.storysaver.allvideodwonloader.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import app.ui.listeners.DownloadProgressListener;
import app.ui.listeners.DownloadClickListener;
import app.ui.listeners.VideoPlayerCallbacks;
import app.ui.listeners.VideoPlayerPauseCallbacks;
import app.ui.listeners.VideoPlayerBackClickListener;

import i.a.a.d_2;

/**
 * Plays one local video given in the "path" extra. The download button is shown only for paths
 * outside the app's own "All Video Downloader/" folder.
 */
public class Activity_VideoPlayer extends j_2 {
    public static final int unusedFlag = 0;
    public FloatingActionButton downloadButton;
    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // When d_2.b() returns true, the back press ends here and p.a() is not reached.
        if (d_2.b()) {
            return;
        }
        p.a();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_videoplay);
        downloadButton = (FloatingActionButton) findViewById(R.id.download);
        findViewById(R.id.back).setOnClickListener(new VideoPlayerBackClickListener(this));
        try {
            String str = getIntent().getStringExtra("path");
            // A missing "path" extra makes str null, so this throws. The catch below then skips
            // player setup and the download listener. The literal 8 is View.GONE.
            if (str.contains("All Video Downloader/")) {
                downloadButton.setVisibility(8);
            } else {
                downloadButton.setVisibility(View.VISIBLE);
            }
            // An empty path only shows the toast, yet the download listener below is still
            // attached with that empty path.
            if (!TextUtils.isEmpty(str)) {
                JCVideoPlayerStandard jCVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);

                String title = "";
                jCVideoPlayerStandard.H( str, 0, title);

                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(str, MediaStore.Images.Thumbnails.MINI_KIND);
                (jCVideoPlayerStandard.W).setImageBitmap(bitmap);
                jCVideoPlayerStandard.O();
            } else {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
            downloadButton.setOnClickListener(new DownloadClickListener(this, str));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled and stays open until one of the two
     * callbacks below dismisses it.
     */
    public void startDownload(String url,String title,String fileName) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Downloading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            e.e.n.d_2 downloadRequest = new e.e.n.d_2(url,title,fileName);

            e.e.n.a downloadTask = new e.e.n.a(downloadRequest);
            downloadTask.m = VideoPlayerCallbacks.INSTANCE;
            downloadTask.n = VideoPlayerPauseCallbacks.INSTANCE;
            downloadTask.k = new DownloadProgressListener(this);
            downloadTask.d(new e.e.b() {
                @Override
                public void a() {
                    try {
                        // Dismiss only a dialog that is still showing. The try/catch keeps a
                        // failing dismiss from skipping the toast.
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
                public void b(e.e.a downloadInfo) {
                    try {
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
            });
    }

    @Override
    public void onPause() {
        super.onPause();
        d_2.D();
    }

}
