/*
 * Switches Activity_WPImageViewed from its pager to its video overlay and plays this page's file,
 * but only for pages that are not images.
 */
package app.download;

import android.view.View;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;

/**
 * Image tap on a status page. A video (any URL without ".jpg", the pages that show the play icon)
 * plays in the viewer's video overlay, which the viewer's back key closes again.
 */
public final class ImageViewClickListener implements View.OnClickListener {
    public final ShowImageFragment fragment;

    public ImageViewClickListener(ShowImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ShowImageFragment fragment = this.fragment;
        // A URL that holds ".jpg" anywhere, even in a folder name, counts as an image, and the tap
        // is ignored.
        if (fragment.imageUrl.contains(".jpg")) {
            return;
        }
        // imageModel must be the Activity_WPImageViewed instance, or this cast throws
        // ClassCastException.
        Activity_WPImageViewed activity = (Activity_WPImageViewed) fragment.imageModel;
        activity.viewPager.setVisibility(View.GONE);
        activity.viewDownloadLayout.setVisibility(View.GONE);
        activity.videoLayout.setVisibility(View.VISIBLE);
        activity.videoView.setVisibility(View.VISIBLE);
        activity.seekLayout.setVisibility(View.VISIBLE);
        activity.videoView.setVideoPath(fragment.imageUrl);
        activity.videoView.start();
        // The pause icon shows that the video is now playing.
        activity.pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
    }
}
