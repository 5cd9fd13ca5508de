/*
 * Shares one photo from the creation list through the system chooser, giving other apps a content
 * URI for the file instead of its raw path.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.media.MediaUtils;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Creation;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {

    public final Activity_Creation.PhotoAdapter owner;
    public final int position;
    @Override
    public final void onClick(View view) {
        Activity_Creation.PhotoAdapter photoAdapter = this.owner;
        int callPosition = this.position;
        // The authority is the app's package name plus ".provider", which must match a
        // FileProvider declared for this app, and the file must lie under one of that provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(photoAdapter.creation, photoAdapter.activity.getPackageName() + ".provider", new File(photoAdapter.paths.get(callPosition)));
        try {
            String mimeType = MediaUtils.getMimeType(photoAdapter.paths.get(callPosition));
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(mimeType);
            intent.putExtra("android.intent.extra.STREAM", uri);
            photoAdapter.creation.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public ShareClickListener(Activity_Creation.PhotoAdapter photoAdapter, int itemPosition) {
        this.owner = photoAdapter;
        this.position = itemPosition;
    }
}
