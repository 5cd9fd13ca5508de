/*
 * Progress callback from the downloader for Facebook downloads. It writes the percent into
 * downloadDialog's message when that field holds a ProgressDialog, and does nothing otherwise.
 */
package app.download;

import android.app.ProgressDialog;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * Shows a Facebook download's progress as a whole-number percent in the fragment's download
 * dialog, which DownloadStartListener opened.
 */
public final class DownloadProgressListener implements OnProgressListener {
    public final FacebookDownloadFragment fragment;

    public DownloadProgressListener(FacebookDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(Progress progress) {
        FacebookDownloadFragment fragment = this.fragment;
        // Multiplying first keeps precision: 512 of 2048 bytes gives 25.
        long percent = (progress.currentBytes * 100L) / progress.totalBytes;
        // The instanceof test also fails for a null downloadDialog, so a missing dialog is skipped
        // without a null check.
        if (fragment.downloadDialog instanceof ProgressDialog) {
            ((ProgressDialog) fragment.downloadDialog).setMessage("Downloading..." + percent + "%");
        }
    }
}
