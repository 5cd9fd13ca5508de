/*
 * Shared no-op pause listener for the downloader library; use INSTANCE.
 */
package app.ui.listeners;

public final class VideoPlayerPauseCallbacks implements com.downloader.OnPauseListener {
    @Override
    public final void onPause() {
    }

    public static final VideoPlayerPauseCallbacks INSTANCE = new VideoPlayerPauseCallbacks();
}
