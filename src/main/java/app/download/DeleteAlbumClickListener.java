/*
 * One object is both the grid's delete-button listener and the confirmation dialog's
 * positive-button listener, so the position captured when the row was bound is the one deleted.
 */
package app.download;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import obsaro.storysaver.allvideodwonloader.R;

import java.io.File;

/**
 * Asks before deleting the album at position. On "yes" the folder's files and the folder are
 * deleted and the album leaves the grid.
 */
public final class DeleteAlbumClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final AlbumsFragment.AlbumAdapter adapter;
    public final int position;

    public DeleteAlbumClickListener(AlbumsFragment.AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setMessage(R.string.collage_lib_delete_message);
        builder.setPositiveButton(R.string.yes, this);
        builder.setNegativeButton(R.string.no, CancelButtonListener.INSTANCE);
        // While the activity is finishing the dialog is never shown, so no "yes" can be pressed
        // and nothing is deleted.
        if (!adapter.activity.isFinishing()) {
            builder.show();
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlbumsFragment.AlbumAdapter adapter = this.adapter;
        // File.delete() fails on a non-empty directory, so the files go first.
        File folder = new File(adapter.folders.get(position).getFolderPath());
        // listFiles returns null when the path is not a readable directory; then only the folder
        // itself is tried. Only direct children are removed, so a nested directory with contents
        // makes both its own delete and the folder's delete return false.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        folder.delete();
        // The entry leaves folders whatever the delete calls returned, and notifyDataSetChanged
        // then redraws the grid from the shortened list.
        adapter.folders.remove(position);
        adapter.notifyDataSetChanged();
    }
}
