package app.ui.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Shared callback for completed scans. The path and uri are ignored.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
    }
}
