/*
 * Shows a yes/no confirmation for deleting one story row of a StatusAdapter, and the dialog can't
 * be cancelled. The listener keeps the adapter, item and view holder it was built with. When "yes"
 * is pressed it passes all three unchanged to DeleteFileDialogListener, so the delete acts on the
 * row captured at bind time.
 */
package app.status.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.model.Model_Item;

import java.util.Objects;

/**
 * Asks for confirmation before deleting. "Yes" goes to DeleteFileDialogListener and "no" only
 * closes the dialog.
 */
public final class DeleteStoryClickListener implements View.OnClickListener {
    /**
     * The adapter whose context hosts the dialog; it must not be null.
     */
    public final StatusAdapter owner;
    public final Model_Item item;
    public final StatusAdapter.StatusViewHolder holder;

    public DeleteStoryClickListener(StatusAdapter statusAdapter, Model_Item item, StatusAdapter.StatusViewHolder statusViewHolder) {
        this.owner = statusAdapter;
        this.item = item;
        this.holder = statusViewHolder;
    }

    @Override
    public final void onClick(View view) {
        StatusAdapter statusAdapter = this.owner;
        Model_Item item = this.item;
        StatusAdapter.StatusViewHolder statusViewHolder = this.holder;
        // This check sits outside the try, so a null owner throws out of onClick instead of being
        // printed.
        Objects.requireNonNull(statusAdapter);
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(statusAdapter.context);
            builder.setMessage(R.string.collage_lib_delete_message);
            builder.setPositiveButton(R.string.yes, new DeleteFileDialogListener(statusAdapter, item, statusViewHolder));
            builder.setNegativeButton(R.string.no, DialogCloseListener.INSTANCE);
            // With cancel turned off, the back key or a tap outside won't close the dialog; only
            // one of the two buttons does.
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            // A failure while building or showing the dialog is printed, and no dialog appears.
            e.printStackTrace();
        }
    }
}
