/*
 * Runs when a quality choice is clicked. It closes qualityDialog, undoes a few percent-escapes in
 * the chosen URL, takes a file name from its path, and starts fragment.downloadFile unless that
 * file already exists in downloadDir.
 */
package app.download;

import android.view.View;
import android.widget.Toast;

import app.media.MediaUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;

public final class DownloadClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment fragment;
    public final String url;

    @Override
    public final void onClick(View view) {
        FacebookDownloadFragment fragment = this.fragment;
        String url = this.url;
        try {
            if (fragment.qualityDialog != null && fragment.qualityDialog.isShowing()) { //dismiss dialog
                fragment.qualityDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        url = url.replaceAll("%3A", ":");
        url = url.replaceAll("%2F", "/");
        url = url.replaceAll("%3F", "?");
        url = url.replaceAll("%3D", "=");
        url = url.replaceAll("%26", "&");

        String fileName = StringUtils.substringAfterLast(StringUtils.substringBefore(url, "?"), "/");
        // downloadDir is joined by plain concatenation, so it must already end with a separator.
        String filePath = fragment.downloadDir + fileName;
        // A file already present at downloadDir + fileName is not fetched again. The toast shows
        // once, until SubmitUrlListener clears fbDuplicateToastShown.
        if (!new File(filePath).exists()) {
            fragment.downloadFile(url, fileName, "Video");
        } else {
            if (!MediaUtils.fbDuplicateToastShown) {
                MediaUtils.fbDuplicateToastShown = true;
                Toast.makeText(fragment.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
            }
        }
    }


    public DownloadClickListener(FacebookDownloadFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }
}
