/*
 * Reads savedFilePath, which the download code sets, and chooses a viewer from the file name
 * before launching it with the path extra.
 */
package app.download;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Image_View;
import obsaro.storysaver.allvideodwonloader.activity.Activity_VideoPlayer;

import java.io.File;

/**
 * Result card of the Instagram screen: opens the last downloaded file, a ".mp4" in the player and
 * anything else in the image viewer. A deleted file only shows a toast.
 */
public final class ResultCardClickListener implements View.OnClickListener {
    public final InstagramFragment fragment;

    public ResultCardClickListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        InstagramFragment frag = this.fragment;
        // With an empty savedFilePath the click does nothing, not even the toast.
        if (!frag.savedFilePath.equals("")) {
            if (new File(frag.savedFilePath).exists()) {
                Intent intent;
                // This is a substring test, not a suffix test: "a.mp4.jpg" still opens the player,
                // and every path without ".mp4" goes to the image viewer.
                if (frag.savedFilePath.contains(".mp4")) {
                    intent = new Intent(frag.context, Activity_VideoPlayer.class);
                    intent.putExtra("path", frag.savedFilePath);
                } else {
                    intent = new Intent(frag.context, Activity_Image_View.class);
                    intent.putExtra("path", frag.savedFilePath);
                    // The viewer also receives "wp" as its "check" extra.
                    intent.putExtra("check", "wp");
                }
                // REORDER_TO_FRONT brings an existing instance of the target activity forward
                // instead of stacking a new one, and NO_ANIMATION skips the transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                frag.startActivity(intent);
            } else {
                Toast.makeText(frag.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
