/*
 * Handles a tap on the fifth star in the Activity_Downloader_Main rating dialog.
 * OpenRateDialogClickListener builds it with the dialog and all five star views. One tap sets the
 * dialog label, writes starCount on the activity and redraws every star. Stars one to four go
 * through two ImageViewUtils.setDrawables calls, and star five is set directly.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.util.ImageViewUtils;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

/**
 * Click handler for the fifth star of the rating dialog. It stores a rating of 5 on the activity
 * and shows the pressed drawable on every star, ending with the fifth.
 */
public final class RateFiveStarsClickListener implements View.OnClickListener
{
    public final Activity_Downloader_Main activity;
    /**
     * Used only to find R.id.textrate. The dialog stays open after the tap.
     */
    public final Dialog dialog;
    /**
     * Held in order from star1 to star5. Each star gets the drawable for its own position, so
     * swapping the arguments would put the wrong images on the wrong stars.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RateFiveStarsClickListener(Activity_Downloader_Main activity,
                                 Dialog dialog,
                                 ImageView star1,
                                 ImageView star2,
                                 ImageView star3,
                                 ImageView star4,
                                 ImageView star5)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public final void onClick(View v)
    {
        ((TextView) dialog.findViewById(R.id.textrate)).setText("Rate Us");
        // Kept on the activity rather than in this listener, so the chosen value outlives the
        // click and stays visible to other code holding the activity.
        activity.starCount = 5;
        // Every star listener rewrites all five images and starCount, so the last tap wins. For
        // example, tapping five after two presses stars three to five again.
        ImageViewUtils.setDrawables(activity, R.drawable.ic___01_press, star1, R.drawable.ic___02_press, star2);
        ImageViewUtils.setDrawables(activity, R.drawable.ic___03_press, star3, R.drawable.ic___04_press, star4);
        star5.setImageDrawable(activity.getDrawable(R.drawable.ic___05_press));
    }
}
