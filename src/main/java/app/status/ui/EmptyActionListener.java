/*
 * A no-op start-or-resume callback for the downloader; the shared INSTANCE is stateless and
 * reusable.
 */
package app.status.ui;

import com.downloader.OnStartOrResumeListener;

public final class EmptyActionListener implements OnStartOrResumeListener {
    public static final EmptyActionListener INSTANCE = new EmptyActionListener();

    @Override
    public final void onStartOrResume() {
    }
}
