/*
 * Handles the audio choice. It closes the quality dialog and turns the URL into a file name. It
 * then either starts a download through the fragment or, when a file of that name already exists
 * in downloadDir, shows a duplicate toast.
 */
package app.download;

import android.view.View;
import android.widget.Toast;

import app.media.MediaUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;

/**
 * Audio option of the Facebook quality dialog: saves the page video's file under the same name
 * with ".mp3", as an "Audio" download. The card then shows it with the headphone image.
 */
public final class AudioClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment fragment;
    public final String url;

    public AudioClickListener(FacebookDownloadFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        FacebookDownloadFragment fragment = this.fragment;
        String url = this.url;
        try {
            // Errors during dismissal are printed and ignored, so the download still goes ahead.
            if (fragment.qualityDialog != null && fragment.qualityDialog.isShowing()) {
                fragment.qualityDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same five escapes as DownloadClickListener are undone.
        url = url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        // For example ".../v/123_n.mp4?x=1" is saved as "123_n.mp3".
        String fileName = StringUtils.substringBeforeLast(StringUtils.substringAfterLast(StringUtils.substringBefore(url, "?"), "/"), ".") + ".mp3";
        // downloadDir is joined to the name with no separator added, so it must already end with
        // one.
        if (!new File(fragment.downloadDir + fileName).exists()) {
            fragment.downloadFile(url, fileName, "Audio");
        } else {
            // fbDuplicateToastShown is shared state: after the first duplicate toast, later
            // duplicates stay silent until other code clears the flag.
            if (!MediaUtils.fbDuplicateToastShown) {
                MediaUtils.fbDuplicateToastShown = true;
                Toast.makeText(fragment.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
