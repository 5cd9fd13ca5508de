/*
 * Handles the confirm button of a delete dialog in the status viewer. It works out the file behind
 * the page being shown, deletes it if it exists, asks the media scanner to rescan that path, and
 * then restarts or closes the viewer. Which path is used depends on the platform level and on the
 * activity's delExtra mode. Any exception is printed and stops the remaining steps.
 */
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

public final class DeleteStatusClickListener implements DialogInterface.OnClickListener {
    public final Activity_WPImageViewed viewerActivity;

    public DeleteStatusClickListener(Activity_WPImageViewed activity) {
        this.viewerActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            ArrayList<Model_Status> list = viewerActivity.statusList;
            // Nothing happens when the list is null or empty, so get(currentItem) below is never
            // reached on an empty list.
            if (list != null && list.size() != 0) {

                DocumentFile documentFile = DocumentFile.fromSingleUri(
                        viewerActivity,
                        Uri.parse(viewerActivity.statusList.get(viewerActivity.viewPager.getCurrentItem()).getFull_path())
                );

                String docPath = documentFile.getUri().toString();
                // Name is the text after the last "%2F" of the document string, e.g.
                // "a%2Fb%2Fc.jpg" gives "c.jpg".
                String fileName = docPath.split("%2F")[docPath.split("%2F").length - 1];

                File file;
                // Above API level Q (Android 11 and later) the name comes from the last segment of
                // the document string. At Q and below it is the file name of the plain full path,
                // and that name is placed in the fixed download folder.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    if (viewerActivity.delExtra.equals("del")) {
                        // In "del" mode the File is built from the bare name alone, with no parent
                        // directory.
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
                            new File(viewerActivity.statusList.get(viewerActivity.viewPager.getCurrentItem()).getFull_path()).getName()
                    );
                }

                // The scan runs only when the file existed before the delete call. Its result goes
                // to DeletedStatusScanListener.instance.
                if (file.exists()) {
                    file.delete();
                    MediaScannerConnection.scanFile(
                            viewerActivity,
                            new String[]{String.valueOf(file)},
                            null,
                            DeletedStatusScanListener.instance
                    );
                }

                try {
                    // The list entry is removed only in "del" mode. An exception here is swallowed
                    // so that the restart or close below still runs.
                    if (!viewerActivity.delExtra.equals("") && viewerActivity.delExtra.equals("del")) {
                        viewerActivity.statusList.remove(viewerActivity.viewPager.getCurrentItem());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ArrayList<Model_Status> statuses = viewerActivity.statusList;
                if (statuses != null) {
                    // If items remain, the activity finishes and starts again with its own intent,
                    // with transitions off both ways. If the list is now empty, it just finishes.
                    if (statuses.size() != 0) {
                        viewerActivity.finish();
                        viewerActivity.overridePendingTransition(0, 0);
                        viewerActivity.startActivity(viewerActivity.getIntent());
                        viewerActivity.overridePendingTransition(0, 0);
                    } else {
                        viewerActivity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
