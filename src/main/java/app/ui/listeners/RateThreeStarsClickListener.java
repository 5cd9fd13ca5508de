/*
 * Handles a tap on the third star in the Activity_Downloader_Main rating dialog.
 * OpenRateDialogClickListener builds it with the dialog and the five star views. One tap writes
 * starCount, relabels the dialog and then redraws the row. Star one is set directly, and stars two
 * to five go through two ImageViewUtils.setDrawables calls of two drawable and view pairs each.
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
 * Sets the rating to 3: stars one to three pressed, four and five unpressed, and the label reads
 * "Feedback".
 */
public final class RateThreeStarsClickListener implements View.OnClickListener {
    /**
     * Arguments follow the shared order: activity, dialog, then stars one to five.
     */
    public RateThreeStarsClickListener(Activity_Downloader_Main activity, Dialog dialog, ImageView firstStar, ImageView secondStar, ImageView thirdStar, ImageView fourthStar, ImageView fifthStar) {
        this.activity = activity;
        this.dialog = dialog;
        this.firstStar = firstStar;
        this.secondStar = secondStar;
        this.thirdStar = thirdStar;
        this.fourthStar = fourthStar;
        this.fifthStar = fifthStar;
    }

    @Override
    public final void onClick(View view) {
        // The dialog must contain R.id.textrate, otherwise findViewById returns null and setText
        // throws.
        // three stars selected
        activity.starCount = 3;
        ((TextView) dialog.findViewById(R.id.textrate)).setText("Feedback");
        firstStar.setImageDrawable(activity.getDrawable(R.drawable.ic___01_press));
        // Three is the highest count that keeps the "Feedback" label. The four- and five-star
        // handlers switch it to "Rate Us".
        ImageViewUtils.setDrawables(activity, R.drawable.ic___02_press, secondStar, R.drawable.ic___03_press, thirdStar);
        ImageViewUtils.setDrawables(activity, R.drawable.ic___04_unpress, fourthStar, R.drawable.ic___05_unpress, fifthStar);
    }

    /**
     * The fields below are declared in a different order from the constructor, but each is
     * assigned by name, so fourthStar still holds the fourth view.
     */
    public final Activity_Downloader_Main activity;
    public final Dialog dialog;
    public final ImageView firstStar;
    public final ImageView fourthStar;
    public final ImageView secondStar;
    public final ImageView thirdStar;
    public final ImageView fifthStar;
}
