package app.ui.listeners;

import android.app.ProgressDialog;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Image_View;

import java.util.Objects;

public final class DownloadProgressListener2 implements e.e.d_2 {
    public final Activity_Image_View activity;

    public DownloadProgressListener2(Activity_Image_View activity_Image_View) {
        this.activity = activity_Image_View;
    }

    @Override // e.e.d_2
    public final void a(e.e.g_2 progress) {
        Activity_Image_View activity_Image_View = this.activity;
        Objects.requireNonNull(activity_Image_View);
        // Multiplying by 100 before dividing keeps integer precision. Example: k=512, l=2048 gives
        // 51200/2048 = 25.
        long percent = progress.k * 100L / progress.l;
        // Uses the dialog that DownloadInstaClickListener last stored on the activity.
        ProgressDialog progressDialog = activity_Image_View.progressDialog;
        progressDialog.setMessage("Downloading..." + percent + "%");
    }
}
