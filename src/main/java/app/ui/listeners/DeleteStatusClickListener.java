package app.ui.listeners;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import androidx.documentfile.provider.DocumentFile;

import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import java.io.File;
import java.util.ArrayList;

/**
 * Confirm handler for deleting the status shown in the pager. It removes the saved copy and
 * rescans it, drops the entry in "del" mode, then restarts or closes the activity.
 */
public final class DeleteStatusClickListener implements DialogInterface.OnClickListener {
    public final Activity_WPImageViewed activity;

    public DeleteStatusClickListener(Activity_WPImageViewed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity_WPImageViewed a = activity;

        try {
            ArrayList<Model_Status> list = a.statusList;
            if (list != null && list.size() != 0) {

                DocumentFile documentFile = DocumentFile.fromSingleUri(
                        a,
                        Uri.parse(a.statusList.get(a.viewPager.getCurrentItem()).getFull_path())
                );

                String docPath = documentFile.getUri().toString();
                // Name is the text after the last "%2F" of the document string, e.g.
                // "a%2Fb%2Fc.jpg" gives "c.jpg".
                String fileName = docPath.split("%2F")[docPath.split("%2F").length - 1];

                File file;
                // Above API 29, "del" mode uses the bare name as is, and other modes join it to
                // the Download folder. Older releases take the last segment of the full path.
                if (Build.VERSION.SDK_INT > 29) {
                    if (a.delExtra.equals("del")) {
                        file = new File(fileName);
                    } else {
                        file = new File(
                                "/storage/emulated/0/Download/All Video Downloader/WhatsApp/",
                                fileName
                        );
                    }
                } else {
                    file = new File(
                            "/storage/emulated/0/Download/All Video Downloader/WhatsApp/",
                            new File(a.statusList.get(a.viewPager.getCurrentItem()).getFull_path()).getName()
                    );
                }

                if (file.exists()) {
                    file.delete();
                    // Rescanning lets the media index drop the deleted file.
                    MediaScannerConnection.scanFile(
                            a,
                            new String[]{String.valueOf(file)},
                            null,
                            DeletedStatusScanListener.instance
                    );
                }

                try {
                    if (!a.delExtra.equals("") && a.delExtra.equals("del")) {
                        a.statusList.remove(a.viewPager.getCurrentItem());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ArrayList<Model_Status> statuses = a.statusList;
                if (statuses != null) {
                    // A non-empty list restarts the activity with its own intent and no
                    // transition, so the pager rebinds. An empty list just closes it.
                    if (statuses.size() != 0) {
                        a.finish();
                        a.overridePendingTransition(0, 0);
                        a.startActivity(a.getIntent());
                        a.overridePendingTransition(0, 0);
                    } else {
                        a.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
