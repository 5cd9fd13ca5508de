/*
 * Shares the image shown in the image viewer through the system chooser, passing the file as a
 * content URI from a FileProvider.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import app.media.MediaUtils;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Image_View;

import java.io.File;
import java.util.Objects;

public final class ShareImageClickListener implements View.OnClickListener {
    public final Activity_Image_View activity;

    public ShareImageClickListener(Activity_Image_View activity_Image_View) {
        this.activity = activity_Image_View;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Image_View activity_Image_View = this.activity;
        Objects.requireNonNull(activity_Image_View);
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            // The MIME type comes from MediaUtils.getMimeType applied to the image path. The
            // chooser therefore offers targets that accept that type.
            intent.setType(MediaUtils.getMimeType(activity_Image_View.imagePath));
            File file = new File(activity_Image_View.imagePath);
            // The authority string is the package name plus ".provider". Any exception on this
            // path, including from getUriForFile, is printed, and no chooser appears.
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity_Image_View, activity_Image_View.getPackageName() + ".provider", file));
            // The chooser wraps the intent built above, so the type and the STREAM extra must
            // already be set. "Share via" is the chooser's title.
            activity_Image_View.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
