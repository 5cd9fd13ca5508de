package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.activity.Activity_VideoPlayer;

/**
 * Stateless pause callback. Reuse INSTANCE instead of creating new ones.
 */
public final class VideoPlayerPauseCallbacks implements com.downloader.OnPauseListener {
    @Override
    public final void onPause() {
        int i = Activity_VideoPlayer.unusedFlag;
    }

    public static final VideoPlayerPauseCallbacks INSTANCE = new VideoPlayerPauseCallbacks();
}
