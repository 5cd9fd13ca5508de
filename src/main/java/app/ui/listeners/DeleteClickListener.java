/*
 * Asks for confirmation before a photo in the creation list is deleted; the deletion itself is
 * left to DeletePhotoDialogListener for the stored position.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Creation;

public final class DeleteClickListener implements View.OnClickListener {
    public final Activity_Creation.PhotoAdapter owner;
    public final int position;
    @Override
    public final void onClick(View view) {
        Activity_Creation.PhotoAdapter photoAdapter = this.owner;
        int callPosition = this.position;
        AlertDialog.Builder builder = new AlertDialog.Builder(photoAdapter.activity);
        builder.setMessage(R.string.collage_lib_delete_message);
        builder.setPositiveButton(R.string.yes, new DeletePhotoDialogListener(photoAdapter, callPosition));
        builder.setNegativeButton(R.string.no, DismissDialogListener.INSTANCE);
        // Not cancelable, so back presses and outside taps cannot close it; only Yes or No can.
        builder.setCancelable(false);
        // Showing a dialog for a finishing activity can fail with a window token error, so the
        // dialog is skipped then.
        if (!photoAdapter.creation.isFinishing()) {
            builder.show();
        }
    }
    public DeleteClickListener(Activity_Creation.PhotoAdapter photoAdapter, int itemPosition) {
        this.owner = photoAdapter;
        this.position = itemPosition;
    }
}
