/*
 * Share button on a status picture row. The holder alone carries what the listener needs: the
 * adapter comes from pictureHolder.adapter and the item index from getAdapterPosition(). Outside
 * selection mode it guesses a MIME type from the path's extension, makes sure a shareable file
 * exists, wraps it in a FileProvider URI and opens the system chooser with a SEND intent carrying
 * the file and a promo text. Above API 29 it shares the copy in the fixed download folder; on
 * lower levels it shares the original path. In selection mode the click toggles the item's check
 * state the same way the save and view listeners do.
 */
package app.status.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import java.io.File;

/**
 * Share button for a status picture. In selection mode the same click toggles that item's checked
 * state instead.
 */
public final class StatusShareClickListener implements View.OnClickListener {
    /**
     * The adapter and the row index both come through this holder, so the index is read at click
     * time instead of being fixed at bind time.
     */
    public final WhatsappPictureAdapter.PictureHolder holder;

    public StatusShareClickListener(WhatsappPictureAdapter.PictureHolder pictureHolder) {
        this.holder = pictureHolder;
    }

    @Override
    public final void onClick(View view) {
        int newCount;
        WhatsappPictureAdapter.PictureHolder pictureHolder = this.holder;
        // Stays false unless the selection branch finds every item checked.
        boolean allSelected = false;
        if (!pictureHolder.adapter.selectionMode) {
            // A negative getAdapterPosition() means nothing is shared and the counter is not touched.
            if (pictureHolder.getAdapterPosition() >= 0) {
                Model_Status statusItem = WhatsappPictureAdapter.statusList.get(pictureHolder.getAdapterPosition());
                // The extension is taken from the end of the path; for example, "x.jpg" gives
                // "jpg", which maps to "image/jpeg".
                String extension = MimeTypeMap.getFileExtensionFromUrl(statusItem.getFull_path());
                String mimeType;
                // A null extension leaves the MIME type null, so the share intent carries no type.
                if (extension != null) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                } else {
                    mimeType = null;
                }
                WhatsappPictureAdapter adapter = pictureHolder.adapter;
                String full_path = statusItem.getFull_path();
                // Above API 29 the status is not shared from full_path. It is copied into the
                // download folder once, and that copy is shared.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    // the saved copy is named after the last "%2F"-separated part of the document URI
                    String fileName = full_path.split("%2F")[full_path.split("%2F").length - 1];
                    // For example, a path ending "%2FStatuses%2Fx.jpg" is saved as "x.jpg". The
                    // copy is made only when missing, so repeat shares reuse it.
                    if (!new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + fileName).exists()) {
                        Context context = adapter.context;
                        adapter.saveToGallery(context, DocumentFile.fromSingleUri(context, Uri.parse(full_path)).getUri().toString());
                        adapter.incrementCounter();
                    }
                    // Any exception from building the URI or starting the chooser is only printed,
                    // and then no chooser appears.
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType(mimeType);
                        File file = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + fileName);
                        // The "<package>.provider" authority must cover this folder. Otherwise
                        // getUriForFile throws, and the catch below only logs it.
                        Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", file);
                        // EXTRA_TEXT carries a store link built from this app's package name, sent
                        // together with the file in EXTRA_STREAM.
                        intent.putExtra("android.intent.extra.TEXT", "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + adapter.context.getPackageName());
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        // createChooser makes the system show the app picker each time instead of
                        // a remembered default app.
                        adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (new File(full_path).exists()) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType(mimeType);
                    File file = new File(full_path);
                    // This branch has no try, so a getUriForFile failure here propagates out of
                    // onClick.
                    Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", file);
                    intent.putExtra("android.intent.extra.TEXT", "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + adapter.context.getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
                } else {
                    Toast.makeText(adapter.context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                pictureHolder.adapter.incrementCounter();
            }
        } else {
            // The view tag must hold the item's Integer index into statusList.
            int rowIndex = (Integer) view.getTag();
            // A negative tag leaves the selection and the counts unchanged.
            if (rowIndex >= 0) {
                // Flips the model flag and mirrors it on the checkbox, then adjusts checkedCount
                // by one to match.
                boolean isChecked = !WhatsappPictureAdapter.statusList.get(rowIndex).isChecked;
                WhatsappPictureAdapter.statusList.get(rowIndex).setChecked(isChecked);
                WhatsappPictureAdapter adapter = pictureHolder.adapter;
                if (isChecked) {
                    pictureHolder.checkBox.setChecked(true);
                    newCount = adapter.checkedCount + 1;
                } else {
                    pictureHolder.checkBox.setChecked(false);
                    newCount = adapter.checkedCount - 1;
                }
                adapter.checkedCount = newCount;
                ((Activity_Whatsapp_Downloader) adapter.selectionListener).updateSelectedCount(adapter.checkedCount);
                // allChecked is true only when the checked count equals itemCount.
                if (adapter.checkedCount == adapter.itemCount) {
                    allSelected = true;
                }
                adapter.allChecked = allSelected;
            }
        }
    }
}
