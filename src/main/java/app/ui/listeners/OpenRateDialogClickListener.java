/*
 * Opens the star-rating dialog for Activity_Downloader_Main when its view is clicked, gated by the
 * ratePrefs boolean "check_rate". Each click builds a fresh Dialog from R.layout.dailog_rating and
 * gives each of the five star images its own listener. All five listeners share the same dialog
 * and image set, so any one tap can redraw the whole row and store starCount on the activity. The
 * not-now view gets a DismissDialogClickListener, and the submit view gets a
 * RateOrFeedbackClickListener that holds the activity and dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

/**
 * Opens the five-star rating dialog unless the "check_rate" preference is true, in which case it
 * only shows a toast.
 */
public final class OpenRateDialogClickListener implements View.OnClickListener
{
    public final Activity_Downloader_Main homeActivity;

    public OpenRateDialogClickListener(Activity_Downloader_Main activity)
    {
        this.homeActivity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // getBoolean falls back to false, so a missing key counts as not yet rated and the dialog
        // opens.
        if (!homeActivity.ratePrefs.getBoolean("check_rate", false)) {
            // A new dialog is created on every click. Nothing here keeps a reference to it after
            // show.
            Dialog dialog = new Dialog(homeActivity);
            // The transparent window background lets the layout's own drawing show in place of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestWindowFeature has to run before setContentView, so this order must be kept.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dailog_rating);
            // Back and outside taps do not close the dialog. It offers its own not-now button
            // instead.
            dialog.setCancelable(false);
            // These ids must exist in R.layout.dailog_rating. A missing one yields null, and the
            // setOnClickListener call below would throw.
            ImageView img1 = dialog.findViewById(R.id.img1);
            ImageView img2 = dialog.findViewById(R.id.img2);
            ImageView img3 = dialog.findViewById(R.id.img3);
            ImageView img4 = dialog.findViewById(R.id.img4);
            ImageView img5 = dialog.findViewById(R.id.img5);
            // Every star listener receives the dialog and all five images. The fifth one, for
            // example, redraws every star.
            img1.setOnClickListener(new RateOneStarClickListener(homeActivity, dialog, img1, img2, img3, img4, img5));
            img2.setOnClickListener(new RateTwoStarsClickListener(homeActivity, dialog, img1, img2, img3, img4, img5));
            img3.setOnClickListener(new RateThreeStarsClickListener(homeActivity, dialog, img1, img2, img3, img4, img5));
            img4.setOnClickListener(new RateFourStarsClickListener(homeActivity, dialog, img1, img2, img3, img4, img5));
            img5.setOnClickListener(new RateFiveStarsClickListener(homeActivity, dialog, img1, img2, img3, img4, img5));
            dialog.findViewById(R.id.txt_notnow).setOnClickListener(new DismissDialogClickListener(dialog));
            dialog.findViewById(R.id.txt_submit).setOnClickListener(new RateOrFeedbackClickListener(homeActivity, dialog));
            dialog.show();
        }
        else {
            Toast.makeText(homeActivity, "Already Give Rate.", Toast.LENGTH_SHORT).show();
        }
    }
}
