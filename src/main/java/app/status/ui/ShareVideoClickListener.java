/*
 * Shares the file at a fixed position of the InstaAdapter's items list, whose entries are path
 * strings. It goes through a chooser titled "Share Video!" using a FileProvider URI.
 */
package app.status.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import app.media.MediaUtils;

import java.io.File;
import java.util.Objects;

public final class ShareVideoClickListener implements View.OnClickListener {
    public final InstaAdapter owner;
    /**
     * Captured when the listener is built, so a click shares whatever entry sits at that index at
     * click time.
     */
    public final int position;

    public ShareVideoClickListener(InstaAdapter instaAdapter, int i) {
        this.owner = instaAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        InstaAdapter instaAdapter = this.owner;
        int i = this.position;
        Objects.requireNonNull(instaAdapter);
        try {
            // An empty list is skipped quietly; an index past the end throws
            // IndexOutOfBoundsException, which the catch below prints.
            if (instaAdapter.items.size() != 0) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(MediaUtils.getMimeType(instaAdapter.items.get(i)));
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(instaAdapter.context, instaAdapter.context.getPackageName() + ".provider", new File(instaAdapter.items.get(i))));
                instaAdapter.context.startActivity(Intent.createChooser(intent, "Share Video!"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
