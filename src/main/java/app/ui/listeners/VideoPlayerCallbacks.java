/*
 * Shared no-op start-or-resume listener for the downloader library; use INSTANCE.
 */
package app.ui.listeners;

public final class VideoPlayerCallbacks implements com.downloader.OnStartOrResumeListener {
    @Override
    public final void onStartOrResume() {
    }

    public static final VideoPlayerCallbacks INSTANCE = new VideoPlayerCallbacks();
}
