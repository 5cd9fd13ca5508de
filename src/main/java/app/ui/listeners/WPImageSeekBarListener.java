/*
 * Seek bar listener for Activity_WPImageViewed that ignores live drags. It seeks the media player
 * only when the user lets go, first storing the final position in the activity's seekPosition.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;

public class WPImageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public WPImageSeekBarListener(Activity_WPImageViewed activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress value goes to seekTo unchanged, so the bar's scale must match the player's
        // position units.
        this.activity.seekPosition = seekBar.getProgress();
        Activity_WPImageViewed activity = this.activity;
        activity.mediaPlayer.seekTo(activity.seekPosition);
    }

    public final Activity_WPImageViewed activity;
}
