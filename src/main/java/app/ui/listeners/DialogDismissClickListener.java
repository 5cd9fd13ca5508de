/*
 * Click handler that closes a given dialog if it is open; a null dialog makes the tap do nothing.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog ratingDialog) {
        this.dialog = ratingDialog;
    }

    /**
     * isShowing guards against dismissing a dialog that is already closed. Any exception from
     * dismiss is printed, not thrown, so the click never crashes the screen.
     */
    public final void onClick(View it) {
        Dialog ratingDialog = this.dialog;
        if (ratingDialog != null) {
            try {
                if (ratingDialog.isShowing()) {
                    ratingDialog.dismiss();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
