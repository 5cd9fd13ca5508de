package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.activity.Activity_VideoPlayer;

/**
 * Stateless callback. Reuse INSTANCE instead of creating new ones.
 */
public final class VideoPlayerCallbacks implements com.downloader.OnStartOrResumeListener {
    @Override
    public final void onStartOrResume() {
        int i = Activity_VideoPlayer.unusedFlag;
    }

    public static final VideoPlayerCallbacks INSTANCE = new VideoPlayerCallbacks();
}
