package app.status.ui;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.util.Objects;

/**
 * Shows the percentage as currentBytes times 100 divided by totalBytes.
 */
public final class DownloadProgressListener implements OnProgressListener {
    public final StatusAdapter adapter;

    public DownloadProgressListener(StatusAdapter statusAdapter) {
        this.adapter = statusAdapter;
    }

    @Override
    public final void onProgress(Progress progress) {
        StatusAdapter statusAdapter = this.adapter;
        Objects.requireNonNull(statusAdapter);
        // Multiplying first keeps precision: 512 and 2048 give 25, whereas dividing first would
        // give 0. A totalBytes of 0 throws ArithmeticException.
        long percent = (progress.currentBytes * 100L) / progress.totalBytes;
        statusAdapter.progressDialog.setMessage("Downloading..." + percent + "%");
    }
}
