/*
 * A single shared PRDownloader pause listener that ignores pause events.
 */
package app.download;

import com.downloader.OnPauseListener;

public final class NoOpPauseListener implements OnPauseListener {
    public static final NoOpPauseListener INSTANCE = new NoOpPauseListener();

    @Override
    public final void onPause() {
    }
}
