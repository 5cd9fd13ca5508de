/*
 * Dialog button handler that deletes one saved photo. It removes the file from disk, drops its
 * path from the adapter, refreshes the list, shows the empty view once nothing is left, and
 * confirms with a snackbar.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Creation;

import java.io.File;

public final class DeletePhotoDialogListener implements DialogInterface.OnClickListener {
    public final Activity_Creation.PhotoAdapter adapter;
    public final int position;

    public DeletePhotoDialogListener(Activity_Creation.PhotoAdapter photoAdapter, int itemPosition) {
        this.adapter = photoAdapter;
        this.position = itemPosition;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Activity_Creation.PhotoAdapter photoAdapter = this.adapter;
        int dataTobeDeleted = this.position;
        // The position must still index into paths; it was captured when the dialog was built.
        File file = new File(photoAdapter.paths.get(dataTobeDeleted));
        // A file already gone is not scanned, but its entry is still removed from the list below.
        if (file.exists()) {
            file.delete();
            String deletedPath = String.valueOf(file);
            // Rescanning the deleted path lets the media store drop its entry for the file.
            MediaScannerConnection.scanFile(photoAdapter.activity, new String[]{deletedPath}, null, MediaScanListener.INSTANCE);
        }
        photoAdapter.paths.remove(dataTobeDeleted);
        photoAdapter.notifyDataSetChanged();
        // When the last photo is removed, the empty view replaces the blank list.
        if (photoAdapter.paths.size() == 0) {
            photoAdapter.creation.emptyView.setVisibility(View.VISIBLE);
        }
        Snackbar.make(photoAdapter.creation.findViewById(android.R.id.content), photoAdapter.activity.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
    }


}
