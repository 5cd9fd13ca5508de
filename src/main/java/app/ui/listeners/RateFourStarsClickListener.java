/*
 * Handles a tap on the fourth star in the Activity_Downloader_Main rating dialog. It keeps the
 * dialog and all five star views that OpenRateDialogClickListener passes in. One tap retitles the
 * dialog, writes starCount on the activity and sets the image of every star.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

/**
 * Four-star choice in the rating dialog: lights stars one to four, dims star five, and retitles
 * the dialog Rate Us.
 */
public final class RateFourStarsClickListener implements View.OnClickListener {
    public final Activity_Downloader_Main activity;
    public final Dialog dialog;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    /**
     * Arguments come in the same order as for the other star listeners: activity, dialog, then
     * stars one to five.
     */
    public RateFourStarsClickListener(Activity_Downloader_Main activity_Downloader_Main, Dialog dialog2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.activity = activity_Downloader_Main;
        this.dialog = dialog2;
        this.star1 = imageView;
        this.star2 = imageView2;
        this.star3 = imageView3;
        this.star4 = imageView4;
        this.star5 = imageView5;
    }


    public final void onClick(View it) {
        // The fields are copied into locals first, which behaves the same as reading them
        // directly.
        Activity_Downloader_Main activity = this.activity;
        Dialog dialog2 = this.dialog;
        ImageView imageView = this.star1;
        ImageView imageView2 = this.star2;
        ImageView imageView3 = this.star3;
        ImageView imageView4 = this.star4;
        ImageView imageView5 = this.star5;
        ((TextView) dialog2.findViewById(R.id.textrate)).setText("Rate Us");
        // Stores 4, the same count as the stars highlighted below.
        activity.starCount = 4;
        // Each star is set one at a time through activity.getDrawable, with no
        // ImageViewUtils.setDrawables call here.
        imageView.setImageDrawable(activity.getDrawable(R.drawable.ic___01_press));
        imageView2.setImageDrawable(activity.getDrawable(R.drawable.ic___02_press));
        imageView3.setImageDrawable(activity.getDrawable(R.drawable.ic___03_press));
        imageView4.setImageDrawable(activity.getDrawable(R.drawable.ic___04_press));
        // Star five is dimmed explicitly. For example, tapping four after five removes the fifth
        // star's pressed image.
        imageView5.setImageDrawable(activity.getDrawable(R.drawable.ic___05_unpress));
    }
}
