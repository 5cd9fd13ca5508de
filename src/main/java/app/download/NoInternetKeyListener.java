/*
 * Holds both the fragment and the dialog, so the Instagram no-internet dialog can be dismissed
 * directly from its key handler.
 */
package app.download;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key on the Instagram screen's no-internet dialog: closes it and clears
 * noInternetDialogShown.
 */
public final class NoInternetKeyListener implements DialogInterface.OnKeyListener {
    public final InstagramFragment fragment;
    public final Dialog dialog;

    public NoInternetKeyListener(InstagramFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        InstagramFragment frag = this.fragment;
        Dialog dialog = this.dialog;
        // Back is always consumed. Other keys fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the activity is finishing, neither the dismissal nor the flag reset happens,
            // yet back is still consumed.
            try {
                if (!frag.getActivity().isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The flag is reset here as well as in DismissListener, so it is cleared even
                    // when the dialog was already hidden.
                    frag.noInternetDialogShown = false;
                }
            } catch (Exception e) {
                // A failed dismissal, or a null getActivity(), is only printed.
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
