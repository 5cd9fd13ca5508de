/*
 * No-op completion listener for media scans. It is given to MediaScannerConnection so a scan can
 * be requested without acting on its result.
 */
package app.ui.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class DeletedStatusScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Shared stateless instance used as a scan-completed callback. It acts on neither the path nor
     * the URI.
     */
    public static final DeletedStatusScanListener instance = new DeletedStatusScanListener();

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String scannedPath, Uri uri) {
    }
}
