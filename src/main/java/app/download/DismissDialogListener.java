/*
 * Closes the fragment's noImageDialog, but only when the activity isn't finishing and the dialog
 * exists and is showing. If getActivity() is null, the exception is caught and printed.
 */
package app.download;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final FacebookDownloadFragment fragment;

    @Override
    public final void onClick(View view) {
        FacebookDownloadFragment fragment = this.fragment;
        try {
            if (!fragment.getActivity().isFinishing() && fragment.noImageDialog != null && fragment.noImageDialog.isShowing())
                fragment.noImageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DismissDialogListener(FacebookDownloadFragment fragment) {
        this.fragment = fragment;
    }
}
