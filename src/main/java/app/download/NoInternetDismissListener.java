/*
 * Runs however the Facebook no-internet dialog closes, cancel included, and changes nothing except
 * noInternetShown.
 */
package app.download;

import android.content.DialogInterface;

/**
 * Clears noInternetShown when the Facebook screen's no-internet dialog goes away, so it can be
 * shown again.
 */
public final class NoInternetDismissListener implements DialogInterface.OnDismissListener {
    public final FacebookDownloadFragment fragment;

    public NoInternetDismissListener(FacebookDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.noInternetShown = false;
    }
}
