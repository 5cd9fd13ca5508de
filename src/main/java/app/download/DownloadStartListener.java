/*
 * Creates a non-cancelable ProgressDialog when a Facebook download starts or resumes and stores it
 * in downloadDialog, where DownloadProgressListener later updates the percent.
 */
package app.download;

import android.app.ProgressDialog;

import com.downloader.OnStartOrResumeListener;

/**
 * When a Facebook download starts, opens the fragment's download dialog. The download callback
 * closes it on completion or error.
 */
public final class DownloadStartListener implements OnStartOrResumeListener {
    public final FacebookDownloadFragment fragment;

    public DownloadStartListener(FacebookDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStartOrResume() {
        FacebookDownloadFragment fragment = this.fragment;
        try {
            // A dialog that is already showing is kept, so resuming a paused download does not
            // stack a second one.
            if (fragment.downloadDialog == null || !fragment.downloadDialog.isShowing()) {
                ProgressDialog progressDialog = new ProgressDialog(fragment.context);
                progressDialog.setMessage("Downloading...");
                // Not cancelable, so the back key cannot hide the dialog while bytes are still
                // arriving.
                progressDialog.setCancelable(false);
                fragment.downloadDialog = progressDialog;
                // The new dialog is stored even when the activity is finishing; in that case it is
                // simply never shown.
                if (!fragment.getActivity().isFinishing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
