/*
 * Receives the outcome of a file download started from the image viewer. It closes that screen's
 * progress dialog and tells the user how the download ended.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Image_View;

/**
 * Both callbacks dismiss the progress dialog if it is still showing, then toast the outcome:
 * completion or failure.
 */
public class DownloadCompleteListener implements OnDownloadListener {
    /**
     * Supplies both the progress dialog and the context for the toasts.
     */
    public final Activity_Image_View activity;

    public DownloadCompleteListener(Activity_Image_View activity_Image_View) {
        this.activity = activity_Image_View;
    }

    @Override
    public void onError(Error error) {
        // The dialog may be null or already closed by then, hence the checks. An exception while
        // dismissing is printed so the failure toast below is still shown.
        try {
            if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Toast.makeText(this.activity, "Download Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadComplete() {
        // Same guarded dismissal as onError, so the completion toast appears even if dismissing
        // throws.
        try {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Toast.makeText(activity, "Download Complete", Toast.LENGTH_SHORT).show();
    }

}
