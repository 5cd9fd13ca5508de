package app.status.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import app.media.MediaUtils;

import obsaro.storysaver.allvideodwonloader.model.Model_Item;

import java.io.File;
import java.util.Objects;

/**
 * Builds the same "story_<id>" name as the download listener. It does not check that the file
 * exists, and any failure is printed.
 */
public final class ShareStoryClickListener implements View.OnClickListener {
    public final StatusAdapter owner;
    public final Model_Item item;

    public ShareStoryClickListener(StatusAdapter statusAdapter, Model_Item item) {
        this.owner = statusAdapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        File file;
        StatusAdapter statusAdapter = this.owner;
        Model_Item item = this.item;
        Objects.requireNonNull(statusAdapter);
        try {
            if (item.getMedia_type() == 2) {
                file = new File(statusAdapter.storagePath, "story_" + item.getId() + ".mp4");
            } else {
                file = new File(statusAdapter.storagePath, "story_" + item.getId() + ".png");
            }
            Intent intent = new Intent("android.intent.action.SEND");
            // The MIME type is derived from the file path, so it follows the ".mp4" or ".png"
            // suffix.
            intent.setType(MediaUtils.getMimeType(String.valueOf(file)));
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(statusAdapter.context, statusAdapter.context.getPackageName() + ".provider", file));
            statusAdapter.context.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
