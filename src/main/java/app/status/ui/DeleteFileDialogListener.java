/*
 * Deletes a story's saved file when the dialog's button is pressed, then puts the row back into
 * its not-downloaded state by hiding the progress layout and showing the download button.
 */
package app.status.ui;

import android.content.DialogInterface;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.model.Model_Item;

import java.io.File;
import java.util.Objects;

public final class DeleteFileDialogListener implements DialogInterface.OnClickListener {
    public final StatusAdapter adapter;
    public final Model_Item item;
    public final StatusAdapter.StatusViewHolder storyHolder;

    public DeleteFileDialogListener(StatusAdapter adapter, Model_Item item, StatusAdapter.StatusViewHolder storyHolder) {
        this.adapter = adapter;
        this.item = item;
        this.storyHolder = storyHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        File file;
        Objects.requireNonNull(adapter);
        // Media type 2 maps to the .mp4 name and any other type to .png, matching the names
        // DownloadStoryClickListener passes to downloadFile, so id 55 of type 2 gives
        // story_55.mp4.
        if (item.getMedia_type() == 2) {
            file = new File(adapter.storagePath, "story_" + item.getId() + ".mp4");
        } else {
            file = new File(adapter.storagePath, "story_" + item.getId() + ".png");
        }
        if (file.exists()) {
            file.delete();
        }
        storyHolder.downloadLayout.setVisibility(View.GONE);
        storyHolder.downloadButton.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
