package app.ui.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Creation;

/**
 * Shared callback for completed scans. The path and uri are ignored, and the body only reads a
 * constant.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
        int i = Activity_Creation.PhotoAdapter.DEFAULT_STATE;
    }
}
