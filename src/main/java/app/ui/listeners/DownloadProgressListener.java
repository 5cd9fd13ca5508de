package app.ui.listeners;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import obsaro.storysaver.allvideodwonloader.activity.Activity_VideoPlayer;

import java.util.Objects;

/**
 * Shows progress as a whole-number percent.
 */
public final class DownloadProgressListener implements OnProgressListener {
    public final Activity_VideoPlayer activity;
    @Override
    public final void onProgress(Progress downloadProgress) {
        Activity_VideoPlayer activity = this.activity;
        Objects.requireNonNull(activity);
        // Multiplying before dividing keeps the percent. With currentBytes = 512 and totalBytes =
        // 2048 the message reads 25%, whereas dividing first would give 0 below the total.
        long percentDone = (downloadProgress.currentBytes * 100L) / downloadProgress.totalBytes;
        activity.progressDialog.setMessage("Downloading..." + percentDone + "%");
    }
    public DownloadProgressListener(Activity_VideoPlayer videoPlayer) {
        this.activity = videoPlayer;
    }
}
