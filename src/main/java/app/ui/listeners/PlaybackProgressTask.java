/*
 * Refreshes the elapsed-time text and seek bar from the viewer's media player once a second by
 * reposting itself on the given handler.
 */
package app.ui.listeners;

import android.os.Handler;

import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;

public class PlaybackProgressTask implements Runnable {
    public final Activity_WPImageViewed activity;

    public final Handler handler;

    public PlaybackProgressTask(Activity_WPImageViewed activity_WPImageViewed, Handler handler) {
        this.activity = activity_WPImageViewed;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            this.activity.currentPosition = this.activity.mediaPlayer.getCurrentPosition();
            this.activity.currentText.setText(this.activity.formatTime(this.activity.currentPosition));
            this.activity.seekBar.setProgress(this.activity.currentPosition);
            // Rescheduling happens only after every update succeeds, so an IllegalStateException
            // from the player ends the loop until something posts the task again.
            this.handler.postDelayed(this, 1000L);
        } catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        }
    }
}
