/*
 * Paste button of the Facebook screen. It copies fragment.pendingText into urlInput, reading the
 * stored text rather than the clipboard itself.
 */
package app.download;

import android.view.View;
import android.widget.Toast;

public final class FacebookPasteClickListener implements View.OnClickListener {
    /**
     * The Facebook screen whose urlInput, pendingText and context this click uses.
     */
    public final FacebookDownloadFragment fragment;

    @Override
    public final void onClick(View view) {
        FacebookDownloadFragment fragment = this.fragment;
        try {
            // The input is cleared first. It is refilled only when pendingText holds a
            // facebook.com link. Any exception shows the error toast.
            fragment.urlInput.setText("");
            if (!fragment.pendingText.equals("") && fragment.pendingText.contains("facebook.com"))
                fragment.urlInput.setText(fragment.pendingText);
        } catch (Exception e) {
            Toast.makeText(fragment.context, "Somethig went wrong", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public FacebookPasteClickListener(FacebookDownloadFragment fragment) {
        this.fragment = fragment;
    }
}
