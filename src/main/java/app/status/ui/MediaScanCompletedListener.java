/*
 * Ignores media-scan completion, discarding the path and URI; the single INSTANCE is stateless, so
 * any scan request can reuse it.
 */
package app.status.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanCompletedListener INSTANCE = new MediaScanCompletedListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
