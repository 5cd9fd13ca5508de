/*
 * Handles a tap on the second star in the Activity_Downloader_Main rating dialog. It updates the
 * activity's starCount, switches the dialog label to "Feedback" and redraws all five stars so only
 * the first two look pressed. Every star listener rewrites the whole row, so the images never
 * depend on which star was tapped before.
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
 * Second of the rating handlers on Activity_Downloader_Main. It records 2, which
 * RateOrFeedbackClickListener treats as low (starCount at or below 3) and routes to the feedback
 * screen.
 */
public final class RateTwoStarsClickListener implements View.OnClickListener {
    public final Activity_Downloader_Main activity;
    public final Dialog dialog;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    /**
     * Parameters are stored in the order given, so firstStar through fifthStar become star1
     * through star5.
     */
    public RateTwoStarsClickListener(Activity_Downloader_Main activity_Downloader_Main, Dialog dialog, ImageView firstStar, ImageView secondStar, ImageView thirdStar, ImageView fourthStar, ImageView fifthStar) {
        this.activity = activity_Downloader_Main;
        this.dialog = dialog;
        this.star1 = firstStar;
        this.star2 = secondStar;
        this.star3 = thirdStar;
        this.star4 = fourthStar;
        this.star5 = fifthStar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Downloader_Main activity_Downloader_Main = this.activity;
        Dialog dialog = this.dialog;
        // Index 0 is the first star, so stars[1] is the second star that gets ic___02_press below.
        ImageView[] stars = {this.star1, this.star2, this.star3, this.star4, this.star5};
        // The value matches the stars drawn with a pressed image here, ic___01_press and
        // ic___02_press.
        activity_Downloader_Main.starCount = 2;
        ((TextView) dialog.findViewById(R.id.textrate)).setText("Feedback");
        // Star one is set directly. The remaining four are passed in pairs with their drawables to
        // ImageViewUtils.setDrawables.
        stars[0].setImageDrawable(activity_Downloader_Main.getDrawable(R.drawable.ic___01_press));
        // For example, after a four-star tap this call sets star three back to unpressed, and the
        // next call clears star four.
        ImageViewUtils.setDrawables(activity_Downloader_Main, R.drawable.ic___02_press, stars[1], R.drawable.ic___03_unpress, stars[2]);
        ImageViewUtils.setDrawables(activity_Downloader_Main, R.drawable.ic___04_unpress, stars[3], R.drawable.ic___05_unpress, stars[4]);
    }
}
