/*
 * Share handler for Activity_WPImageViewed. It takes the status on the ViewPager's current page,
 * derives its MIME type from the file extension, and hands the type and path to the activity's
 * shareFile.
 */
package app.ui.listeners;

import android.view.View;
import android.webkit.MimeTypeMap;

import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import java.util.ArrayList;
import java.util.Objects;

public final class WPImageShareClickListener implements View.OnClickListener {
    public WPImageShareClickListener(Activity_WPImageViewed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity_WPImageViewed activity = this.activity;
        Objects.requireNonNull(activity);
        try {
            ArrayList<Model_Status> statusList = activity.statusList;
            if (statusList != null) {
                if (statusList.size() != 0) {
                    String mimeType = null;
                    // getFileExtensionFromUrl reads the extension from the path text alone:
                    // "/x/a.jpg" gives "jpg", which maps to "image/jpeg". A missing or unknown
                    // extension leaves mimeType null.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(activity.statusList.get(activity.viewPager.getCurrentItem()).getFull_path());
                    if (extension != null) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }
                    activity.shareFile(mimeType, activity.statusList.get(activity.viewPager.getCurrentItem()).getFull_path());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Activity_WPImageViewed activity;
}
