/*
 * Opens the pager item at a fixed position. Paths containing "mp4" go to the app's video player,
 * and paths containing "mp3" go to any audio viewer through a FileProvider URI. Anything else does
 * nothing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import obsaro.storysaver.allvideodwonloader.activity.Activity_ImagePagerView;
import obsaro.storysaver.allvideodwonloader.activity.Activity_VideoPlayer;

import java.io.File;

public final class ImagePagerOpenListener implements View.OnClickListener {
    public final Activity_ImagePagerView.ImagePagerAdapter adapter;
    public final int position;

    public ImagePagerOpenListener(Activity_ImagePagerView.ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        int flags;

        // These are substring tests anywhere in the path, checked in order, so a path containing
        // both "mp4" and "mp3" goes to the video player.
        if (adapter.paths.get(position).contains("mp4")) {
            if (adapter.paths.size() == 0) return;

            intent = new Intent(adapter.context, Activity_VideoPlayer.class);
            intent.putExtra("path", adapter.paths.get(position));
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Each branch picks one flag that is added after the if-else: no animation for the
            // video player, read permission on the URI for the audio viewer.
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION;

        } else if (adapter.paths.get(position).contains("mp3")) {
            if (adapter.paths.size() == 0) return;

            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            // The authority is the package name plus ".provider". getUriForFile throws
            // IllegalArgumentException when the file lies outside the provider's configured paths.
            Uri uri = FileProvider.getUriForFile(
                    adapter.context,
                    adapter.context.getPackageName() + ".provider",
                    new File(adapter.paths.get(position))
            );
            intent.setDataAndType(uri, "audio/*");
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;

        } else {
            return;
        }

        intent.addFlags(flags);
        adapter.context.startActivity(intent);
    }
}
