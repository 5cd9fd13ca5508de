/*
 * Replaces the splash screen's content with a layout that holds only a tinted indeterminate
 * progress spinner near the bottom centre.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import obsaro.storysaver.allvideodwonloader.activity.Activity_SplashScreen;

import java.util.Objects;

public final class ProgressLayoutTask implements Runnable {
    public final Activity_SplashScreen activity;
    @Override
    public final void run() {
        Activity_SplashScreen activity_SplashScreen = this.activity;
        Objects.requireNonNull(activity_SplashScreen);
        RelativeLayout relativeLayout = new RelativeLayout(activity_SplashScreen);
        ProgressBar progressBar = new ProgressBar(activity_SplashScreen);
        // MULTIPLY blends the given colour with the spinner drawable's own pixels rather than
        // painting over them.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#0381FF"), PorterDuff.Mode.MULTIPLY);
        // These sizes and the 50 below are raw pixels, so the spinner is 100 by 100 pixels at any
        // screen density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, 0, 50);
        relativeLayout.addView(progressBar, layoutParams);
        // Whatever view the activity showed before is replaced by this layout.
        activity_SplashScreen.setContentView(relativeLayout);
    }
    public ProgressLayoutTask(Activity_SplashScreen activity_SplashScreen) {
        this.activity = activity_SplashScreen;
    }
}
