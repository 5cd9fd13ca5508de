/*
 * Checks the typed link in two steps before starting a download, and clears two pieces of shared
 * state when the link passes.
 */
package app.download;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import app.media.MediaUtils;
import obsaro.storysaver.allvideodwonloader.R;

/**
 * Download button of the Instagram screen. Empty input gives the enter_url toast, text that fails
 * Patterns.WEB_URL gives enter_valid_url, and only a match goes on to startDownload.
 */
public final class InstaSubmitUrlListener implements View.OnClickListener {
    public final InstagramFragment fragment;

    public InstaSubmitUrlListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        InstagramFragment fragment = this.fragment;
        // The text is not trimmed, so a link padded with spaces fails the WEB_URL match and gets
        // the enter_valid_url toast.
        String enteredUrl = fragment.urlInput.getText().toString();
        if (enteredUrl.equals("")) {
            Toast.makeText(fragment.context, fragment.getResources().getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
        } else if (!Patterns.WEB_URL.matcher(enteredUrl).matches()) {
            Toast.makeText(fragment.context, fragment.getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
        } else {
            // Clearing instaDuplicateToastShown lets the "Already Downloaded" toast show again for this request,
            // and clearing lastUrl lets the login toast show again.
            MediaUtils.instaDuplicateToastShown = false;
            fragment.lastUrl = "";
            // startDownload runs only after both resets, so it sees the cleared values.
            fragment.startDownload();
        }
    }
}
