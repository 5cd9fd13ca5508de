package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import obsaro.storysaver.allvideodwonloader.activity.Activity_FeedbackUs;
import obsaro.storysaver.allvideodwonloader.feedback.Model_Feedback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Custom callback for feedback submission responses.
 */
public class FeedbackResponseCallback implements Callback<Model_Feedback> {

    public final Activity_FeedbackUs activity;

    /**
     * Handles the outcome of a feedback submission. It writes to the activity's form fields and
     * dialog layout.
     */
    public FeedbackResponseCallback(Activity_FeedbackUs activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Model_Feedback> call, Response<Model_Feedback> response) {
        // Only a 200 answer is read; any other status is handled as a failed request.
        if (response.code() == 200) {
            // submitted is cleared before the body's status is read, so it resets even when the
            // body reports failure.
            activity.submitted = false;
            if (response.body().getStatus()) {
                Toast.makeText(
                        activity, 
                        String.valueOf(response.body().getMessage()), 
                        Toast.LENGTH_SHORT
                ).show();
                
                // Clear form and hide dialog
                activity.descriptionInput.setText("");
                activity.titleInput.setText("");
                // The fields are emptied only on a successful status, so a rejected submission
                // keeps the user's text.
                activity.dialogLayout.setVisibility(View.GONE);
            } else {
                // A rejected submission hides the dialog too, so the form can be used again.
                activity.dialogLayout.setVisibility(View.GONE);
            }
        } else {
            onFailure(call, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<Model_Feedback> call, Throwable t) {
        // On failure the dialog is hidden but the typed title and description are kept.
        // Clearing submitted lets the form be sent again.
        activity.submitted = false;
        activity.dialogLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Please send feedback in playstore", Toast.LENGTH_SHORT).show();
    }
}
