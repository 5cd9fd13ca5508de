package app.ui.listeners;

import com.downloader.OnPauseListener;

/**
 * Shared stateless instance. DownloadInstaClickListener sets it as the pause listener of every
 * download.
 */
public final class EmptyPauseListener implements OnPauseListener {
    public static final EmptyPauseListener instance = new EmptyPauseListener();

    // Nothing is done when a download is paused.
    @Override // OnPauseListener
    public final void onPause() {
    }
}
