package app.download;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_VideoPlayer;

import app.media.MediaUtils;

import org.apache.commons.lang3.StringUtils;

public final class OpenVideoClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment fragment;

    public final String pageVideoUrl;

    /**
     * pageVideoUrl holds the remote video URL taken from the page, not a local file.
     */
    public OpenVideoClickListener(FacebookDownloadFragment fragment, String pageVideoUrl) {
        this.fragment = fragment;
        this.pageVideoUrl = pageVideoUrl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        FacebookDownloadFragment this_id = this.fragment;
        String vidurl_id = this.pageVideoUrl;

        // Closes the quality dialog first so it is not left behind the player.
        try {
            Dialog dialog = this_id.qualityDialog;
            if (dialog != null && dialog.isShowing()) {
                this_id.qualityDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only five percent escapes are undone. The decoded URL goes to the player as "path".
        vidurl_id = vidurl_id.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        MediaUtils.currentFileName = StringUtils.substringAfterLast(StringUtils.substringBefore(vidurl_id, "?"), "/");
        MediaUtils.currentSource = "fb";
        Intent mindent = new Intent(this_id.context, Activity_VideoPlayer.class);
        mindent.putExtra("path", vidurl_id);
        this_id.context.startActivity(mindent);
    }
}
