/*
 * Shared stateless dialog button handler that cancels its own dialog whichever button was pressed;
 * use INSTANCE rather than new objects.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

    public static final DialogCancelListener INSTANCE = new DialogCancelListener();
}
