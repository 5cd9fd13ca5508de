/*
 * One shared listener that cancels whichever dialog it is attached to, so that dialog's cancel and
 * dismiss listeners also run.
 */
package app.download;

import android.content.DialogInterface;

/**
 * Negative button that only closes its dialog. Stateless: use INSTANCE.
 */
public final class CancelButtonListener implements DialogInterface.OnClickListener {
    public static final CancelButtonListener INSTANCE = new CancelButtonListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
