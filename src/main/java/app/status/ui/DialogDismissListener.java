/*
 * Closes the dialog on any button click, whatever the button index; it holds no state, so the
 * single INSTANCE is reusable.
 */
package app.status.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
