/*
 * Toggles the viewer's media player between playing and paused on each click and swaps the button
 * icon to show what the next click will do.
 */
package app.ui.listeners;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final Activity_WPImageViewed viewerActivity;

    public PlayPauseClickListener(Activity_WPImageViewed activity) {
        this.viewerActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The branch follows the player's own isPlaying state, so the icon is set from the real
        // state on each click.
        if (viewerActivity.mediaPlayer.isPlaying()) {
            viewerActivity.mediaPlayer.pause();
            viewerActivity.pauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
        } else {
            viewerActivity.mediaPlayer.start();
            viewerActivity.pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        }
    }
}
