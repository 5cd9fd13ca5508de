package app.status.ui;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import obsaro.storysaver.allvideodwonloader.R;

import java.io.File;

/**
 * Listener for confirming AlertDialog delete action.
 * Handles the actual deletion of media files and UI updates.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final InstaAdapter adapter;
    public final int position;
    public final View view;

    public DeleteConfirmListener(InstaAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // items holds file paths. The entry at position is read at confirm time, so the index must
        // still point to the same path.
        InstaAdapter adapter = this.adapter;
        int position = this.position;
        View view = this.view;
        
        // Get the file to delete
        File file = new File(adapter.items.get(position));
        String path;

        // A path whose file is already missing is still removed from the list below, so stale
        // entries disappear from the screen as well.
        if (file.exists()) {
            // Scanning the now-missing path lets the media store drop its entry for the deleted
            // file.
            file.delete();
            path = String.valueOf(file);

            // Scan the file which has been deleted
            MediaScannerConnection.scanFile(adapter.context, new String[]{path}, null, MediaScanCompletedListener.INSTANCE);
        }
        
        // Remove item from list and update UI
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        
        Snackbar.make(view, adapter.context.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
    }
}
