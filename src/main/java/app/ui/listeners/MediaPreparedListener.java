/*
 * Finishes playback setup once the MediaPlayer is prepared. It stores the player, its current
 * position and its duration on the viewer activity, then fills the total and current time labels
 * and sizes the seek bar to the duration. Last, it starts the progress updates and the seek
 * handling.
 */
package app.ui.listeners;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.TextView;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Activity_WPImageViewed viewerActivity;

    public MediaPreparedListener(Activity_WPImageViewed activity) {
        this.viewerActivity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        viewerActivity.mediaPlayer = mp;
        viewerActivity.currentPosition = viewerActivity.mediaPlayer.getCurrentPosition();
        viewerActivity.duration = viewerActivity.mediaPlayer.getDuration();

        ((TextView) viewerActivity.findViewById(R.id.total)).setText(viewerActivity.formatTime(viewerActivity.duration));
        viewerActivity.currentText.setText(viewerActivity.formatTime(viewerActivity.currentPosition));

        viewerActivity.seekBar.setMax(viewerActivity.duration);

        // The no-argument Handler is bound to the calling thread's looper. The first
        // PlaybackProgressTask runs one second later and receives that handler too.
        Handler handler = new Handler();
        handler.postDelayed(
                new PlaybackProgressTask(viewerActivity, handler),
                1000L
        );

        viewerActivity.seekBar.setOnSeekBarChangeListener(new WPImageSeekBarListener(viewerActivity));
    }
}
