/*
 * Shares a story's saved file through a chooser titled "Share via". The file is built from the
 * adapter's storage path with the same story_<id> naming the download and delete listeners use,
 * and is exposed through FileProvider.
 */
package app.status.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import app.media.MediaUtils;

import obsaro.storysaver.allvideodwonloader.model.Model_Item;

import java.io.File;
import java.util.Objects;

public final class ShareStoryClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final Model_Item item;

    public ShareStoryClickListener(StatusAdapter adapter, Model_Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        File file;
        Objects.requireNonNull(adapter);
        try {
            if (item.getMedia_type() == 2) {
                file = new File(adapter.storagePath, "story_" + item.getId() + ".mp4");
            } else {
                file = new File(adapter.storagePath, "story_" + item.getId() + ".png");
            }
            Intent intent = new Intent("android.intent.action.SEND");
            // MediaUtils.getMimeType receives the file's full path string, for example
            // storagePath/story_55.png.
            intent.setType(MediaUtils.getMimeType(String.valueOf(file)));
            // The authority is the package name plus ".provider"; getUriForFile throws
            // IllegalArgumentException when the file lies outside the provider's configured paths.
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", file));
            adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
