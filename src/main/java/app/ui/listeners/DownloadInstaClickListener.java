package app.ui.listeners;

import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;

import app.media.MediaUtils;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Image_View;

public final class DownloadInstaClickListener implements View.OnClickListener {
    public final Activity_Image_View activity;

    public DownloadInstaClickListener(Activity_Image_View activity_Image_View) {
        this.activity = activity_Image_View;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Image_View activity_Image_View = this.activity;
        String url = activity_Image_View.imagePath;
        // Files go under the external storage root, in Download/All Video Downloader/Insta_Saver.
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Each click replaces the activity's progressDialog. ImageDownloadProgressListener updates
        // whichever dialog is current.
        activity_Image_View.progressDialog = new ProgressDialog(activity_Image_View);
        activity_Image_View.progressDialog.setMessage("Downloading...");
        // Not cancelable, so the dialog stays until code elsewhere dismisses it.
        activity_Image_View.progressDialog.setCancelable(false);
        activity_Image_View.progressDialog.show();
        // The file name comes from the shared MediaUtils.currentFileName, which must be set before this
        // click.
        DownloadRequest request = PRDownloader.download(url, absolutePath + "/Download/All Video Downloader/Insta_Saver", MediaUtils.currentFileName).build();
        request.setOnStartOrResumeListener(NoOpCallback.INSTANCE);
        request.setOnPauseListener(EmptyPauseListener.instance);
        request.setOnProgressListener(new ImageDownloadProgressListener(activity_Image_View));
        // All listeners are assigned before request.start is called with the completion listener.
        request.start(new DownloadCompleteListener(activity_Image_View));
    }
}
