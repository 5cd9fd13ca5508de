package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Image_View;

/**
 * Shared stateless instance. DownloadInstaClickListener assigns it to request.n for every
 * download.
 */
public final class EmptyPauseListener implements e.e.c_2 {
    public static final EmptyPauseListener instance = new EmptyPauseListener();

    // Nothing is done when a download is paused.
    @Override // e.e.c_2
    public final void onPause() {
        int i = Activity_Image_View.constantZero;
    }
}
