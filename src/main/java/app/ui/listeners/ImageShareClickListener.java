/*
 * Shares the image at the pager activity's current position through the system chooser. The MIME
 * type comes from MediaUtils.getMimeType on the path, and the file is exposed as a URI from the
 * package's ".provider" FileProvider. A promotional text with this package's store link goes along
 * as EXTRA_TEXT.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.media.MediaUtils;
import obsaro.storysaver.allvideodwonloader.activity.Activity_ImagePagerView;

import java.io.File;

public final class ImageShareClickListener implements View.OnClickListener {
    public final Activity_ImagePagerView pagerActivity;

    public ImageShareClickListener(Activity_ImagePagerView activity) {
        this.pagerActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(MediaUtils.getMimeType(pagerActivity.imagePaths.get(pagerActivity.position)));

        File file = new File(pagerActivity.imagePaths.get(pagerActivity.position));

        Uri photoURI = FileProvider.getUriForFile(
                pagerActivity,
                pagerActivity.getPackageName() + ".provider",
                file
        );

        intent.putExtra(
                Intent.EXTRA_TEXT,
                "Get more status with this app " +
                        '\n' +
                        "Download Now " +
                        '\n' +
                        "https://play.google.com/store/apps/details?id=" +
                        pagerActivity.getPackageName()
        );

        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
        // Wrapping the intent in createChooser makes the system show the app picker on every share
        // instead of using a remembered default.
        pagerActivity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
