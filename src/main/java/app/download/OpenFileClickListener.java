/*
 * Opens FacebookDownloadFragment's last download when its preview card is tapped. The viewer is
 * chosen by the text in savedFilePath: ".mp4" goes to the app's video player, ".mp3" to any app
 * that handles audio, and anything else to the image viewer. An empty path does nothing, and a
 * path whose file no longer exists shows a toast.
 */
package app.download;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Image_View;
import obsaro.storysaver.allvideodwonloader.activity.Activity_VideoPlayer;

import java.io.File;

/**
 * Listener that opens the downloaded file in a player or viewer
 */
public final class OpenFileClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment facebookFragment;

    public OpenFileClickListener(FacebookDownloadFragment fragment) {
        this.facebookFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!facebookFragment.savedFilePath.equals("")) {
            if (new File(facebookFragment.savedFilePath).exists()) {
                Intent intent;
                // The extension test uses contains, not endsWith, and runs in order: any path
                // containing ".mp4" goes to the video player, even if it also contains ".mp3".
                if (facebookFragment.savedFilePath.contains(".mp4")) {
                    intent = new Intent(facebookFragment.context, Activity_VideoPlayer.class);
                    intent.putExtra("path", facebookFragment.savedFilePath);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    facebookFragment.startActivity(intent);
                } else if (facebookFragment.savedFilePath.contains(".mp3")) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    File file = new File(facebookFragment.savedFilePath);
                    // Outside apps cannot read a raw file path, so the file is shared as a content
                    // URI. The authority, package name plus ".provider", must match the
                    // FileProvider declared for this app.
                    intent.setDataAndType(FileProvider.getUriForFile(facebookFragment.context, facebookFragment.getActivity().getPackageName() + ".provider", file),"audio/*");
                    // The receiving app needs FLAG_GRANT_READ_URI_PERMISSION to read
                    // the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    facebookFragment.startActivity(intent);
                } else {
                    intent = new Intent(facebookFragment.context, Activity_Image_View.class);
                    intent.putExtra("path", facebookFragment.savedFilePath);
                    // "wp" is a fixed value passed to Activity_Image_View under the "check" key.
                    intent.putExtra("check", "wp");
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    facebookFragment.startActivity(intent);
                }
            } else {
                Toast.makeText(facebookFragment.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
