/*
 * A single shared start-or-resume callback for the downloader library that ignores the event.
 */
package app.ui.listeners;

public final class NoOpCallback implements com.downloader.OnStartOrResumeListener {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onStartOrResume() {
        // no-op
    }
}
