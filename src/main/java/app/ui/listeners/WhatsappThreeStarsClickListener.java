/*
 * Handles the third-star tap in the rating dialog. It writes 3 into the activity's starCount,
 * retitles the dialog, and redraws all five stars so the first three look pressed and the last two
 * unpressed. The seven constructor arguments are kept as final fields and read only in onClick,
 * which gathers the stars into an array so that each drawable goes to its position.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.util.ImageViewUtils;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

/**
 * Rating handler on Activity_Whatsapp_Downloader. It stores the star count in starCount and
 * relabels the dialog title as "Feedback".
 */
public final class WhatsappThreeStarsClickListener implements View.OnClickListener {
    public final Activity_Whatsapp_Downloader activity;
    public final Dialog dialog;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public WhatsappThreeStarsClickListener(Activity_Whatsapp_Downloader activity_Whatsapp_Downloader, Dialog dialog, ImageView firstStar, ImageView secondStar, ImageView thirdStar, ImageView fourthStar, ImageView fifthStar) {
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
        // Index i holds the star passed in position i+1, so stars[2] is the third star. The order
        // of the constructor arguments therefore decides which image lights up.
        ImageView[] stars = {this.star1, this.star2, this.star3, this.star4, this.star5};
        // 3 matches the three stars drawn with pressed images, ic___01, ic___02 and ic___03.
        activity_Whatsapp_Downloader.starCount = 3;
        ((TextView) dialog.findViewById(R.id.textrate)).setText("Feedback");
        // Star one is set directly. The other four are passed in pairs with their drawables to
        // ImageViewUtils.setDrawables.
        stars[0].setImageDrawable(activity_Whatsapp_Downloader.getDrawable(R.drawable.ic___01_press));
        ImageViewUtils.setDrawables(activity_Whatsapp_Downloader, R.drawable.ic___02_press, stars[1], R.drawable.ic___03_press, stars[2]);
        // Stars four and five always get unpressed drawables, which clears any higher rating
        // picked earlier, such as a switch from five stars to three.
        ImageViewUtils.setDrawables(activity_Whatsapp_Downloader, R.drawable.ic___04_unpress, stars[3], R.drawable.ic___05_unpress, stars[4]);
    }
}
