package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;

/**
 * Toggles playback and sets the button icon to the action the next tap will perform: play while
 * paused, pause while playing.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final Activity_WPImageViewed activity;

    public PlayPauseClickListener(Activity_WPImageViewed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity_WPImageViewed a = activity;
        if (a.mediaPlayer.isPlaying()) {
            a.mediaPlayer.pause();
            a.pauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
        } else {
            a.mediaPlayer.start();
            a.pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        }
    }
}
