/*
 * Reads the primary clip from the fragment's clipboard manager and, when its text contains the
 * domain string checked below, puts that text in the URL field and calls fetchVideo. Any exception
 * is printed and the run ends.
 */
package app.download;

import android.content.ClipData;
import android.text.TextUtils;

public final class ClipboardWatcher implements Runnable {
    public final FacebookDownloadFragment fragment;

    @Override
    public final void run() {
        FacebookDownloadFragment fragment = this.fragment;
        try {
            if (fragment.clipboardManager.hasPrimaryClip()) {
                ClipData clipData = fragment.clipboardManager.getPrimaryClip();
                if (fragment.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain"))
                    fragment.pendingText = clipData.getItemAt(0).getText().toString();
                // pendingText is overwritten here with coerceToText whatever the clip's mime type,
                // so this value alone decides the check. The assignment at the line above has no
                // effect on it.
                if (!TextUtils.isEmpty(fragment.pendingText = clipData.getItemAt(0).coerceToText(fragment.context).toString()) && fragment.pendingText.contains("facebook.com")) {
                    fragment.urlInput.setText(fragment.pendingText);
                    fragment.fetchVideo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ClipboardWatcher(FacebookDownloadFragment fragment) {
        this.fragment = fragment;
    }
}
