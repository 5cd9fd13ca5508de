/*
 * Validates the feedback form on Activity_FeedbackUs and sends it through a service created from
 * FeedbackClientVideoStatus. Title and description must be non-empty, otherwise a toast names the
 * missing field. A valid form gathers app name, package name, version name, SDK level and device
 * model, makes dialogLayout visible, and enqueues the request with a FeedbackResponseCallback. The
 * activity's submitted flag blocks further sends while it is true.
 */
package app.ui.listeners;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_FeedbackUs;
import obsaro.storysaver.allvideodwonloader.feedback.FeedbackClientVideoStatus;
import obsaro.storysaver.allvideodwonloader.feedback.FeedbackServiceVideoStatus;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public FeedbackSubmitListener(Activity_FeedbackUs activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity_FeedbackUs activity = this.activity;
        // equalsIgnoreCase("") is only an emptiness test, so a title made of spaces passes.
        if (activity.titleInput.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.TITLE_TEXT_SET_PRE_CONDITION), Toast.LENGTH_SHORT).show();
        } else if (activity.descriptionInput.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.DESCRIPTION_TEXT_SET_PRE_CONDITION), Toast.LENGTH_SHORT).show();
        } else {
            // getPackageInfo with flags 0 asks only for the basic package record, which carries
            // versionName.
            PackageInfo packageInfo = null;
            try {
                packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String versionName = packageInfo.versionName;
            String appName = activity.getResources().getString(R.string.app_name);
            int sdkVersion = Build.VERSION.SDK_INT;
            String model = Build.MODEL;
            String packageName = activity.getPackageName();
            // The SDK level is sent as text, so 33 becomes "33".
            String sdkVersionText = String.valueOf(sdkVersion);
            String title = activity.titleInput.getText().toString();
            String description = activity.descriptionInput.getText().toString();
            // only one submission at a time
            if (!activity.submitted) {
                activity.dialogLayout.setVisibility(View.VISIBLE);
                // The flag is set before the enqueue, so a second tap during the request falls
                // through without sending.
                activity.submitted = true;
                FeedbackClientVideoStatus.getClientfeedback().create(FeedbackServiceVideoStatus.class).sendfeedback(appName, packageName, title, description, model, sdkVersionText, versionName).enqueue(new FeedbackResponseCallback(activity));
            }
        }
    }

    public final Activity_FeedbackUs activity;
}
