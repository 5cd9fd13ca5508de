/*
 * Click handler for the video player's download button. It reads the current file name and source
 * from MediaUtils' static fields, picks the target folder from the source, and hands the URL to
 * Activity_VideoPlayer.startDownload.
 */
package app.ui.listeners;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.media.MediaUtils;
import obsaro.storysaver.allvideodwonloader.activity.Activity_VideoPlayer;

import java.io.File;
import java.util.Objects;

/**
 * Downloads the current media into a per-source folder unless the file is already there. A null
 * currentFileName only shows an error toast.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public DownloadClickListener(Activity_VideoPlayer activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        Activity_VideoPlayer activity = this.activity;
        String url = this.url;
        Objects.requireNonNull(activity);
        if (MediaUtils.currentFileName == null) {
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        } else if (!new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/" + ("fb".equals(MediaUtils.currentSource) ? "Facebook_Saver/" : "Insta_Saver/") + MediaUtils.currentFileName).exists()) {
            try {
                // The folder is built here without the trailing separator and file name, because
                // startDownload takes the directory and the file name as separate arguments.
                String directory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Insta_Saver";
                if (MediaUtils.currentSource.equals("fb")) {
                    directory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver";
                }
                activity.startDownload(url, directory, MediaUtils.currentFileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "Already Downloaded", Toast.LENGTH_SHORT).show();
        }
    }

    public final Activity_VideoPlayer activity;
    public final String url;
}
