/*
 * Handles a tap on the first star of the rating dialog. It writes 1 into the activity's starCount,
 * retitles the dialog's textrate view, and redraws all five star images so that only the first
 * looks pressed. The five images are kept as final fields and are read only in onClick. Every
 * click overwrites all of them, so the result does not depend on which star was lit before.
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
 * Click listener for the feedback rating option.
 * Shows the feedback UI in the rating dialog.
 */
public final class WhatsappOneStarClickListener implements View.OnClickListener {
    /**
     * Owns starCount and supplies the drawables. The listener writes the rating back into this
     * activity rather than keeping it itself.
     */
    public final Activity_Whatsapp_Downloader activity;
    /**
     * Must be the dialog whose layout holds the textrate view, otherwise the lookup in onClick
     * returns null before setText is called.
     */
    public final Dialog dialog;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;

    /**
     * Takes the rating dialog and its five star images so that one click can redraw all of them.
     * The images are expected in order, first star to fifth.
     */
    public WhatsappOneStarClickListener(Activity_Whatsapp_Downloader activity, Dialog dialog, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.activity = activity;
        this.dialog = dialog;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
    }

    /**
     * Redraws every star, not just the one that changed, so a lower rating picked after a higher
     * one clears the stars above it. For example, going from three stars to one turns stars two
     * and three back to unpressed.
     */
    @Override
    public final void onClick(View view) {
        // Switch to feedback mode
        activity.starCount = 1;
        
        // Update header text
        ((TextView) dialog.findViewById(R.id.textrate)).setText("Feedback");
        
        // Update stars UI
        imageView1.setImageDrawable(activity.getDrawable(R.drawable.ic___01_press));
        // Only the first star is given a pressed drawable. The other four are passed their
        // unpressed drawables through ImageViewUtils.setDrawables, two per call.
        ImageViewUtils.setDrawables(activity, R.drawable.ic___02_unpress, imageView2, R.drawable.ic___03_unpress, imageView3);
        ImageViewUtils.setDrawables(activity, R.drawable.ic___04_unpress, imageView4, R.drawable.ic___05_unpress, imageView5);
    }
}
