package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.activity.Activity_VideoPlayer;

/**
 * Stateless callback. Reuse INSTANCE instead of creating new ones.
 */
public final class VideoPlayerCallbacks implements e.e.e_2 {
    @Override
    public final void a() {
        int i = Activity_VideoPlayer.playerState;
    }

    public static final VideoPlayerCallbacks INSTANCE = new VideoPlayerCallbacks();
}
