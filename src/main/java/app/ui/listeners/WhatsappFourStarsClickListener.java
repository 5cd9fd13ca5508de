/*
 * Handles a tap on the fourth star in the Activity_Whatsapp_Downloader rating dialog. It keeps the
 * activity, the dialog and the five star views. One tap updates the label and the activity's
 * starCount, then redraws the row. Stars one to four go through two ImageViewUtils.setDrawables
 * calls, and star five is set by a direct call.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.util.ImageViewUtils;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

import java.util.Objects;

/**
 * Rating handler on Activity_Whatsapp_Downloader for the highest shown choice. It stores 4 in
 * starCount and titles the dialog "Rate Us" instead of "Feedback".
 */
public final class WhatsappFourStarsClickListener implements View.OnClickListener {
    /**
     * Receives starCount and serves as the Context for getDrawable.
     */
    public final Activity_Whatsapp_Downloader activity;
    public final Dialog dialog;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    /**
     * Stars are stored in the order given, so firstStar through fifthStar become star1 through
     * star5.
     */
    public WhatsappFourStarsClickListener(Activity_Whatsapp_Downloader activity_Whatsapp_Downloader, Dialog dialog, ImageView firstStar, ImageView secondStar, ImageView thirdStar, ImageView fourthStar, ImageView fifthStar) {
        this.activity = activity_Whatsapp_Downloader;
        this.dialog = dialog;
        this.star1 = firstStar;
        this.star2 = secondStar;
        this.star3 = thirdStar;
        this.star4 = fourthStar;
        this.star5 = fifthStar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Whatsapp_Downloader activity_Whatsapp_Downloader = this.activity;
        Dialog dialog = this.dialog;
        // Index 0 is star one, so stars[3] is the fourth star.
        ImageView[] stars = {this.star1, this.star2, this.star3, this.star4, this.star5};
        // Throws NullPointerException at once if the activity is null, before any view is changed.
        Objects.requireNonNull(activity_Whatsapp_Downloader);
        ((TextView) dialog.findViewById(R.id.textrate)).setText("Rate Us");
        // 4 matches the four stars given pressed images. Star five keeps its unpressed image.
        activity_Whatsapp_Downloader.starCount = 4;
        // The first four stars are passed in pairs with their drawables to ImageViewUtils.setDrawables.
        ImageViewUtils.setDrawables(activity_Whatsapp_Downloader, R.drawable.ic___01_press, stars[0], R.drawable.ic___02_press, stars[1]);
        // For example, tapping four after five leaves stars one to four pressed here, and the step
        // below dims star five.
        ImageViewUtils.setDrawables(activity_Whatsapp_Downloader, R.drawable.ic___03_press, stars[2], R.drawable.ic___04_press, stars[3]);
        // Star five is set directly to the unpressed drawable.
        stars[4].setImageDrawable(activity_Whatsapp_Downloader.getDrawable(R.drawable.ic___05_unpress));
    }
}
