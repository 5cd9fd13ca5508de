/*
 * Handles the watch option in the quality dialog. It closes the dialog, decodes a few escapes in
 * the page video URL, records a file name and the "fb" source in MediaUtils, then streams the
 * remote URL in the app's video player.
 */
package app.download;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_VideoPlayer;

import app.media.MediaUtils;

import org.apache.commons.lang3.StringUtils;

public final class OpenVideoClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment facebookFragment;

    public final String pageVideoUrl;

    /**
     * pageVideoUrl holds the remote video URL taken from the page, not a local file.
     */
    public OpenVideoClickListener(FacebookDownloadFragment fragment, String pageVideoUrl) {
        this.facebookFragment = fragment;
        this.pageVideoUrl = pageVideoUrl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        String videoUrl = this.pageVideoUrl;

        try {
            Dialog dialog = facebookFragment.qualityDialog;
            if (dialog != null && dialog.isShowing()) {
                // The dialog is closed before the player starts, so returning from the player does
                // not leave the choice dialog on screen.
                facebookFragment.qualityDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoUrl = videoUrl.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        MediaUtils.currentFileName = StringUtils.substringAfterLast(StringUtils.substringBefore(videoUrl, "?"), "/");
        MediaUtils.currentSource = "fb";
        Intent playerIntent = new Intent(facebookFragment.context, Activity_VideoPlayer.class);
        playerIntent.putExtra("path", videoUrl);
        // The "path" extra here is the remote URL, not a local file. Activity_VideoPlayer receives
        // both kinds under the same key.
        facebookFragment.context.startActivity(playerIntent);
    }
}
