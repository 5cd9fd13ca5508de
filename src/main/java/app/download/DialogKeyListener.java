package app.download;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Listener that checks for the back button key to dismiss a dialog
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final FacebookDownloadFragment fragment;
    public final Dialog dialog;
    public DialogKeyListener(FacebookDownloadFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        FacebookDownloadFragment frag = this.fragment;
        Dialog dialog_no = this.dialog;
        // Back is always consumed. Unless the activity is finishing, it closes
        // the dialog and clears noInternetShown so the dialog can be shown again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (!frag.getActivity().isFinishing()) {
                    if (dialog_no != null && dialog_no.isShowing()) {
                        dialog_no.dismiss();
                    }
                    frag.noInternetShown = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // Other keys fall through to default handling.
        return false;
    }
}
