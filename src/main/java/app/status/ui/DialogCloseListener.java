/*
 * Dismisses the dialog whenever any of its buttons is pressed; one stateless INSTANCE can be
 * shared by any dialog.
 */
package app.status.ui;

import android.content.DialogInterface;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
    public static final DialogCloseListener INSTANCE = new DialogCloseListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
