/*
 * Progress callback for a download started from Activity_Image_View. Each report becomes a whole
 * percentage written into the activity's progress dialog message, for example "Downloading...25%".
 */
package app.ui.listeners;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Image_View;

import java.util.Objects;

public final class ImageDownloadProgressListener implements OnProgressListener {
    public final Activity_Image_View activity;

    public ImageDownloadProgressListener(Activity_Image_View activity_Image_View) {
        this.activity = activity_Image_View;
    }

    @Override // OnProgressListener
    public final void onProgress(Progress progress) {
        Activity_Image_View activity_Image_View = this.activity;
        // A null activity throws here, before any progress is read.
        Objects.requireNonNull(activity_Image_View);
        // Multiplying by 100 before dividing keeps integer precision. Example: currentBytes=512,
        // totalBytes=2048 gives 51200/2048 = 25.
        long percent = progress.currentBytes * 100L / progress.totalBytes;
        // Uses the dialog that DownloadInstaClickListener last stored on the activity.
        activity_Image_View.progressDialog.setMessage("Downloading..." + percent + "%");
    }
}
