package app.download;

import android.view.View;

/**
 * Paste button of the Instagram screen: puts the clipboard link that ClipboardCheckRunnable last
 * read back into the link box.
 */
public final class PasteClickListener implements View.OnClickListener {
    public final InstagramFragment fragment;

    public PasteClickListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.restoreSavedUrl();
    }
}
