package app.status.ui;

import e.e.d_2;
import e.e.g_2;

import java.util.Objects;

/**
 * Shows the percentage as k times 100 divided by l.
 */
public final class DownloadProgressListener implements d_2 {
    public final StatusAdapter activity;

    public DownloadProgressListener(StatusAdapter statusAdapter) {
        this.activity = statusAdapter;
    }

    @Override
    public final void a(g_2 progress) {
        StatusAdapter statusAdapter = this.activity;
        Objects.requireNonNull(statusAdapter);
        // Multiplying first keeps precision: 512 and 2048 give 25, whereas dividing first would
        // give 0. An l of 0 throws ArithmeticException.
        long percent = (progress.k * 100L) / progress.l;
        statusAdapter.progressDialog.setMessage("Downloading..." + percent + "%");
    }
}
