package app.ui.listeners;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.TextView;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;

/**
 * Runs once the player is prepared and the duration is known. It fills both time labels, sizes the
 * seek bar and schedules the first progress tick.
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Activity_WPImageViewed activity;

    public MediaPreparedListener(Activity_WPImageViewed activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        Activity_WPImageViewed a = activity;
        a.mediaPlayer = mp;
        a.currentPosition = a.mediaPlayer.getCurrentPosition();
        a.duration = a.mediaPlayer.getDuration();

        ((TextView) a.findViewById(R.id.total)).setText(a.formatTime(a.duration));
        a.currentText.setText(a.formatTime(a.currentPosition));

        // Seek bar range is the duration in milliseconds, so progress and player position share
        // units.
        a.seekBar.setMax(a.duration);

        Handler handler = new Handler();
        handler.postDelayed(
                new PlaybackProgressTask(a, handler),
                1000L
        );

        a.seekBar.setOnSeekBarChangeListener(new WPImageSeekBarListener(a));
    }
}
