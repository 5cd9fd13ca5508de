/*
 * Dialog button handler that only closes the dialog, so a delete confirmation answered with it
 * deletes nothing.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DeleteStatusCancelListener implements DialogInterface.OnClickListener {
    /**
     * Shared stateless instance. It dismisses the dialog whatever button index arrives in which.
     */
    public static final DeleteStatusCancelListener instance = new DeleteStatusCancelListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
