/*
 * Handles the submit click for the URL field. An empty entry, or one that Patterns.WEB_URL doesn't
 * fully match, gets a toast. Only a matching URL resets the saved state and calls fetchVideo.
 */
package app.download;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import app.media.MediaUtils;
import obsaro.storysaver.allvideodwonloader.R;

public final class SubmitUrlListener implements View.OnClickListener {
    public final FacebookDownloadFragment fragment;

    @Override
    public final void onClick(View view) {
        FacebookDownloadFragment fragment = this.fragment;
        String enteredUrl = fragment.urlInput.getText().toString();
        if (enteredUrl.equals("")) {
            Toast.makeText(fragment.context, fragment.getResources().getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
        } else if (!Patterns.WEB_URL.matcher(enteredUrl).matches()) {
            Toast.makeText(fragment.context, fragment.getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
        } else {
            // Clearing fbDuplicateToastShown lets the "Already Downloaded" toast show again. Both remembered
            // URLs are emptied before the fetch.
            MediaUtils.fbDuplicateToastShown = false;
            fragment.lastNoImageUrl = "";
            fragment.lastRequestedUrl = "";
            fragment.fetchVideo();
        }
    }

    public SubmitUrlListener(FacebookDownloadFragment fragment) {
        this.fragment = fragment;
    }
}
