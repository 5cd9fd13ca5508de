/*
 * Handles the save button on one status in WhatsappPictureAdapter, in one of two modes chosen by
 * the adapter's selectionMode flag. Outside selection mode it refreshes the saved list and skips
 * names already in the fixed download folder. It then copies the status, through saveToGallery
 * from a document URI above API 29 or through copyRecursively from a file path, and raises the
 * counter. In selection mode it flips the item's checked flag, mirrors it on the holder's
 * checkbox, updates checkedCount and allChecked, and reports the count to
 * Activity_Whatsapp_Downloader. statusList is a static list that every listener on the adapter
 * shares.
 */
package app.status.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import java.io.File;

/**
 * Save button for a status. It copies the status into the download folder, or toggles selection in
 * selection mode.
 */
public final class StatusSaveClickListener implements View.OnClickListener {
    public final WhatsappPictureAdapter adapter;

    /**
     * Index into statusList captured when the listener was built. Only the save path uses it;
     * selection mode reads the view tag instead.
     */
    public final int position;

    /**
     * Row views whose download button and checkbox this listener changes.
     */
    public final WhatsappPictureAdapter.PictureHolder holder;

    public StatusSaveClickListener(WhatsappPictureAdapter whatsappPictureAdapter, int itemIndex, WhatsappPictureAdapter.PictureHolder pictureHolder) {
        this.adapter = whatsappPictureAdapter;
        this.position = itemIndex;
        this.holder = pictureHolder;
    }

    @Override
    public final void onClick(View view) {
        WhatsappPictureAdapter adapter = this.adapter;
        int itemIndex = this.position;
        WhatsappPictureAdapter.PictureHolder pictureHolder = this.holder;

        int newCount;

        boolean selected = false;
        if (!adapter.selectionMode) {
            // refresh runs before the existence check, so it fires even when the file is already
            // saved.
            adapter.savedListRefresher.refresh();
            Model_Status statusItem = WhatsappPictureAdapter.statusList.get(itemIndex);
            File file = new File(statusItem.getFull_path());
            // Above API 29, full_path is a document URI whose segments are joined by the encoded
            // slash "%2F", so the last segment is the file name. For example, a path ending
            // "%2FStatuses%2Fa.mp4" gives "a.mp4". Lower levels take the name from the plain file
            // path.
            String name = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? statusItem.getFull_path().split("%2F")[statusItem.getFull_path().split("%2F").length - 1] : file.getName();
            // Matching is by file name only. Any existing copy with that name stops the save and
            // shows "Exist".
            if (new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/", name).exists()) {
                Toast.makeText(adapter.context, "Exist", Toast.LENGTH_SHORT).show();
                return;
            }
            // Above API 29 the path is parsed as a URI and saved through saveToGallery. A
            // media-scan broadcast then makes the new file visible to the gallery.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // The save button is hidden before the copy starts, so it stays hidden even if
                // saving fails.
                pictureHolder.downloadButton.setVisibility(View.GONE);
                Toast.makeText(adapter.context, "Status Saved", Toast.LENGTH_SHORT).show();
                adapter.saveToGallery(adapter.context, DocumentFile.fromSingleUri(adapter.context, Uri.parse(statusItem.getFull_path())).getUri().toString());
                adapter.incrementCounter();
                adapter.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/", name))));
                return;
            }
            // Older API levels copy by plain file path; the holder is passed along to
            // copyRecursively.
            adapter.copyRecursively(statusItem.getFull_path(), "/storage/emulated/0/Download/All Video Downloader/WhatsApp/", pictureHolder);
            Toast.makeText(adapter.context, "Status Saved", Toast.LENGTH_SHORT).show();
            adapter.incrementCounter();
        } else {
            // The view tag must hold the item's Integer index into statusList.
            int rowIndex = (Integer) view.getTag();
            // A negative tag leaves the selection and the counts unchanged.
            if (rowIndex >= 0) {
                boolean isChecked = !WhatsappPictureAdapter.statusList.get(rowIndex).isChecked;
                WhatsappPictureAdapter.statusList.get(rowIndex).setChecked(isChecked);
                if (isChecked) {
                    pictureHolder.checkBox.setChecked(true);
                    newCount = adapter.checkedCount + 1;
                } else {
                    pictureHolder.checkBox.setChecked(false);
                    newCount = adapter.checkedCount - 1;
                }
                adapter.checkedCount = newCount;
                ((Activity_Whatsapp_Downloader) adapter.selectionListener).updateSelectedCount(adapter.checkedCount);
                // Example: with itemCount 3, the third check makes checkedCount 3 and allChecked
                // true, and unchecking one then makes it 2 and false.
                if (adapter.checkedCount == adapter.itemCount) {
                    selected = true;
                }
                adapter.allChecked = selected;
            }
        }
    }
}
