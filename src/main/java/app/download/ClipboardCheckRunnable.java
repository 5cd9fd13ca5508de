/*
 * Reads the first item of the primary clip. For an instagram.com link it fills urlInput and calls
 * startDownload, and otherwise it leaves the screen untouched.
 */
package app.download;

import android.content.ClipData;
import android.text.TextUtils;

/**
 * Reads the clipboard when the Instagram screen resumes. An instagram.com link is kept in savedUrl
 * for the paste button, put into the link box and downloaded.
 */
public final class ClipboardCheckRunnable implements Runnable {
    public final InstagramFragment fragment;

    public ClipboardCheckRunnable(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        InstagramFragment fragment = this.fragment;
        // Any exception is printed and ignored, including getItemAt(0) on a clip with no items.
        try {
            if (fragment.clipboardManager.hasPrimaryClip()) {
                ClipData clipData = fragment.clipboardManager.getPrimaryClip();
                // The assignment inside the test stores the clip text in savedUrl whenever a clip
                // is read, even text that is not an Instagram link. coerceToText turns a URI or
                // intent item into text as well.
                if (!TextUtils.isEmpty(fragment.savedUrl = clipData.getItemAt(0).coerceToText(fragment.context).toString()) && fragment.savedUrl.contains("instagram.com")) {
                    fragment.urlInput.setText(fragment.savedUrl);
                    fragment.startDownload();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
