/*
 * A no-op pause callback for the downloader, shared through one stateless INSTANCE.
 */
package app.status.ui;

import com.downloader.OnPauseListener;

public final class EmptyPauseListener implements OnPauseListener {
    public static final EmptyPauseListener INSTANCE = new EmptyPauseListener();

    @Override
    public final void onPause() {
    }
}
