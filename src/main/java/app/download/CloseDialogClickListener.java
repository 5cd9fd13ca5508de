/*
 * Dismisses the Facebook quality dialog only when it exists and is showing. Any exception during
 * dismissal is printed, and the click has no other effect.
 */
package app.download;

import android.view.View;

/**
 * Close button of the Facebook quality dialog.
 */
public final class CloseDialogClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment fragment;

    public CloseDialogClickListener(FacebookDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FacebookDownloadFragment fragment = this.fragment;
        try {
            if (fragment.qualityDialog != null && fragment.qualityDialog.isShowing()) {
                fragment.qualityDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
