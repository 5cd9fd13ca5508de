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
    public final FacebookDownloadFragment fragment;

    public OpenFileClickListener(FacebookDownloadFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Checks run in this order: ".mp4" opens the player, ".mp3" goes to an outside audio app, and
     * anything else opens the image viewer. A deleted file only shows a toast, and an empty path
     * does nothing.
     */
    @Override
    public final void onClick(View v) {
        FacebookDownloadFragment frag = this.fragment;
        if (!frag.savedFilePath.equals("")) {
            if (new File(frag.savedFilePath).exists()) {
                Intent i_detail;
                if (frag.savedFilePath.contains(".mp4")) {
                    i_detail = new Intent(frag.context, Activity_VideoPlayer.class);
                    i_detail.putExtra("path", frag.savedFilePath);
                    // 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT and 65536 is
                    // FLAG_ACTIVITY_NO_ANIMATION.
                    i_detail.addFlags(131072);
                    i_detail.addFlags(65536);
                    frag.startActivity(i_detail);
                } else if (frag.savedFilePath.contains(".mp3")) {
                    i_detail = new Intent();
                    i_detail.setAction(Intent.ACTION_VIEW);
                    File file = new File(frag.savedFilePath);
                    i_detail.setDataAndType(FileProvider.getUriForFile(frag.context, frag.getActivity().getPackageName() + ".provider", file),"audio/*");
                    // 1 is FLAG_GRANT_READ_URI_PERMISSION, which the receiving app needs to read
                    // the content URI.
                    i_detail.addFlags(1);
                    frag.startActivity(i_detail);
                } else {
                    i_detail = new Intent(frag.context, Activity_Image_View.class);
                    i_detail.putExtra("path", frag.savedFilePath);
                    i_detail.putExtra("check", "wp");
                    i_detail.addFlags(131072);
                    i_detail.addFlags(65536);
                    frag.startActivity(i_detail);
                }
            } else {
                Toast.makeText(frag.context, "Data Deleted.", 0).show();
            }
        }
    }
}
