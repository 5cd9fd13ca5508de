package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.activity.Activity_VideoPlayer;

import java.util.Objects;

/**
 * Shows progress as a whole-number percent.
 */
public final class DownloadProgressListener implements e.e.d_2 {
    public final Activity_VideoPlayer activity;
    @Override
    public final void a(e.e.g_2 s) {
        long proValue;
        Activity_VideoPlayer activity = this.activity;
        Objects.requireNonNull(activity);
        // Multiplying before dividing keeps the percent. With k = 512 and l = 2048 the message
        // reads 25%, whereas dividing first would give 0 for any k below l.
        proValue = (s.k * ((long) 100)) / s.l;
        activity.progressDialog.setMessage("Downloading..." + proValue + "%");
    }
    public DownloadProgressListener(Activity_VideoPlayer videoPlayer) {
        this.activity = videoPlayer;
    }
}
