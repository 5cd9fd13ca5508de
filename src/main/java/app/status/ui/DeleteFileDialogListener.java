package app.status.ui;

import android.content.DialogInterface;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.model.Model_Item;

import java.io.File;
import java.util.Objects;

/**
 * Deletes the story file chosen by media type, then shows the download button again.
 */
public final class DeleteFileDialogListener implements DialogInterface.OnClickListener {
    public final StatusAdapter owner;
    public final Model_Item item;
    public final StatusAdapter.StatusViewHolder holder;

    public DeleteFileDialogListener(StatusAdapter statusAdapter, Model_Item item, StatusAdapter.StatusViewHolder statusViewHolder) {
        this.owner = statusAdapter;
        this.item = item;
        this.holder = statusViewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        File file;
        StatusAdapter statusAdapter = this.owner;
        Model_Item item = this.item;
        StatusAdapter.StatusViewHolder statusViewHolder = this.holder;
        Objects.requireNonNull(statusAdapter);
        if (item.getMedia_type() == 2) {
            file = new File(statusAdapter.storagePath, "story_" + item.getId() + ".mp4");
        } else {
            file = new File(statusAdapter.storagePath, "story_" + item.getId() + ".png");
        }
        // The result of delete() is ignored, so the row is reset even if deletion failed or there
        // was no file.
        if (file.exists()) {
            file.delete();
        }
        statusViewHolder.downloadLayout.setVisibility(View.GONE);
        statusViewHolder.downloadButton.setVisibility(View.VISIBLE);
        statusAdapter.notifyDataSetChanged();
    }
}
