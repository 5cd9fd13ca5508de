/*
 * Reacts to a change on the quit screen's rating bar. One to three stars open the feedback flow.
 * Four or five stars record check_rate in preferences and open the app's store listing. Anything
 * else shows a toast.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

import obsaro.storysaver.allvideodwonloader.activity.Activity_QuitApp;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Activity_QuitApp activity;

    public RatingChangeListener(Activity_QuitApp activity_QuitApp) {
        this.activity = activity_QuitApp;
    }

    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        int starCount;
        Activity_QuitApp activity = this.activity;
        // Reads the rating from the activity's own bar rather than the callback arguments. The
        // cast truncates, so 3.5 becomes 3 and goes to feedback.
        starCount = (int) activity.ratingBar.getRating();
        // Stored on the activity, which can use it later, for example in openFeedback.
        activity.starCount = starCount;
        if (starCount == 1 || starCount == 2 || starCount == 3) {
            activity.openFeedback();
            return;
        }
        // Four and five stars take identical steps in the two branches below.
        if (starCount == 4) {
            // apply writes the flag in the background before the store is opened.
            activity.rateEditor.putBoolean("check_rate", true);
            activity.rateEditor.apply();
            try {
                // Tries the store app first. If no activity handles the market scheme, the catch
                // opens the same listing as a web page instead.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else if (starCount == 5) {
            activity.rateEditor.putBoolean("check_rate", true);
            activity.rateEditor.apply();
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else {
            // Reached for 0 stars, and for any value that truncates to 0.
            Toast.makeText(activity.getApplicationContext(), "No Point", Toast.LENGTH_SHORT).show();
        }
    }
}
