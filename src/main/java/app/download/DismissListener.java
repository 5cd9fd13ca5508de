/*
 * onDismiss runs after both dismiss() and cancel(), so the Instagram flag is reset however the
 * no-internet dialog closes.
 */
package app.download;

import android.content.DialogInterface;

/**
 * Clears noInternetDialogShown when the Instagram screen's no-internet dialog goes away, so it
 * can be shown again.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final InstagramFragment fragment;

    public DismissListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.noInternetDialogShown = false;
    }
}
