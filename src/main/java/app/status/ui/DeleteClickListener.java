/*
 * Asks the user to confirm deleting one entry from the adapter's item list. When the positive
 * button is pressed, DeleteConfirmListener does the removal. The position is fixed when this
 * listener is built, so it must still index the same item when the dialog is confirmed.
 */
package app.status.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import obsaro.storysaver.allvideodwonloader.R;

/**
 * Click listener for the delete option.
 * Shows confirmation dialog before deleting the selected item.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final InstaAdapter adapter;
    public final int position;

    public DeleteClickListener(InstaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        InstaAdapter adapter = this.adapter;
        int position = this.position;
        // An empty list shows no dialog, so a click on a stale row does nothing.
        if (adapter.items.size() != 0) {
            // Show confirmation dialog before deleting
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(adapter.context);
            alertBuilder.setMessage(R.string.collage_lib_delete_message);

            // The clicked view is passed on so the confirm step can anchor its snackbar.
            alertBuilder.setPositiveButton(R.string.yes, new DeleteConfirmListener(adapter, position, view));
            alertBuilder.setNegativeButton(R.string.no, DialogDismissListener.INSTANCE);

            // Not cancelable
            alertBuilder.setCancelable(false);
            alertBuilder.show();
        }
    }
}
