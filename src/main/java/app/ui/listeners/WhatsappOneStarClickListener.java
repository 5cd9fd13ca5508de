package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.util.PathBuilder;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

/**
 * Click listener for the feedback rating option.
 * Shows the feedback UI in the rating dialog.
 */
public final class WhatsappOneStarClickListener implements View.OnClickListener {
    public final Activity_Whatsapp_Downloader activity;
    public final Dialog dialog;
    public final ImageView firstStar;
    public final ImageView secondStar;
    public final ImageView thirdStar;
    public final ImageView fourthStar;
    public final ImageView fifthStar;

    /**
     * Takes the rating dialog and its five star images so that one click can redraw all of them.
     * The images are expected in order, first star to fifth.
     */
    public WhatsappOneStarClickListener(Activity_Whatsapp_Downloader activity, Dialog dialog, ImageView firstStar, ImageView secondStar, ImageView thirdStar, ImageView fourthStar, ImageView fifthStar) {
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
        // Fields are copied to locals. The same updates run whichever view was tapped.
        Activity_Whatsapp_Downloader activity = this.activity;
        Dialog dialog = this.dialog;
        ImageView firstStar = this.firstStar;
        ImageView secondStar = this.secondStar;
        ImageView thirdStar = this.thirdStar;
        ImageView fourthStar = this.fourthStar;
        ImageView fifthStar = this.fifthStar;
        
        // Switch to feedback mode
        activity.currentTab = 1;
        
        // Update header text
        ((TextView) dialog.findViewById(R.id.textrate)).setText("Feedback");
        
        // Update stars UI
        firstStar.setImageDrawable(activity.getDrawable(R.drawable.ic___01_press));
        // Only the first star is given a pressed drawable. The other four are passed their
        // unpressed drawables through PathBuilder.D, two per call.
        PathBuilder.D(activity, R.drawable.ic___02_unpress, secondStar, R.drawable.ic___03_unpress, thirdStar);
        PathBuilder.D(activity, R.drawable.ic___04_unpress, fourthStar, R.drawable.ic___05_unpress, fifthStar);
    }
}
