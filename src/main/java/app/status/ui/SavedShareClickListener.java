package app.status.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

import java.io.File;

/**
 * Handles the share control of a saved-file row, in the same two modes as the other row listeners.
 * Outside selection mode, it looks up the entry at the holder's current adapter position and
 * stores its MIME type on the adapter. If the file exists, it sends the file through the system
 * chooser as a FileProvider content URI with an extra line of text. In selection mode, it toggles
 * the row's checked state and the selection count instead.
 */
public final class SavedShareClickListener implements View.OnClickListener {

    public final WhatsappSavedAdapter.SavedHolder holder;

    public SavedShareClickListener(WhatsappSavedAdapter.SavedHolder savedHolder) {
        this.holder = savedHolder;
    }

    @Override
    public final void onClick(View view) {
        int newCount;
        WhatsappSavedAdapter.SavedHolder savedHolder = this.holder;
        WhatsappSavedAdapter adapter = savedHolder.adapter;
        boolean allSelected = false;
        if (!adapter.selectionMode) {
            // With an empty list or a negative getAdapterPosition() value, nothing is shared and the
            // counter is not incremented.
            if (WhatsappSavedAdapter.savedList.size() != 0 && savedHolder.getAdapterPosition() >= 0) {
                String full_path = WhatsappSavedAdapter.savedList.get(savedHolder.getAdapterPosition()).getFull_path();
                // currentMimeType receives the MIME type from getMimeType, not a path, and that value
                // becomes the share type.
                adapter.currentMimeType = WhatsappSavedAdapter.getMimeType(full_path);
                String str = adapter.currentMimeType;
                // A null path skips the share, but incrementCounter below still runs.
                if (full_path != null) {
                    try {
                        File file = new File(full_path);
                        // If the file no longer exists at that path, a short toast appears instead
                        // of the chooser.
                        if (file.exists()) {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType(str);
                            // The authority is the package name plus ".provider", so it must match
                            // the FileProvider the app declares. If getUriForFile fails here,
                            // control lands in the catch, which only prints the stack trace.
                            Uri contentUri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", file);
                            // The text extra carries a fixed promotional line that ends with a
                            // store page built from this package name.
                            intent.putExtra("android.intent.extra.TEXT", "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + adapter.context.getPackageName());
                            intent.putExtra("android.intent.extra.STREAM", contentUri);
                            adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
                        } else {
                            Toast.makeText(adapter.context, "Something went wrong...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                adapter.incrementCounter();
            }
        } else {
            int rowIndex = (Integer) view.getTag();
            if (rowIndex >= 0) {
                // The stored flag and the visible check box flip together, and checkedCount moves
                // by one either way. For example, unchecking from 1 gives 0, and allChecked
                // becomes false unless itemCount is 0.
                boolean isChecked = !WhatsappSavedAdapter.savedList.get(rowIndex).isChecked;
                WhatsappSavedAdapter.savedList.get(rowIndex).setChecked(isChecked);
                WhatsappSavedAdapter.SavedHolder savedHolder2 = this.holder;
                if (isChecked) {
                    savedHolder2.checkBox.setChecked(true);
                    newCount = adapter.checkedCount + 1;
                } else {
                    savedHolder2.checkBox.setChecked(false);
                    newCount = adapter.checkedCount - 1;
                }
                adapter.checkedCount = newCount;
                ((Activity_Whatsapp_Downloader) adapter.callback).updateSelectedCount(adapter.checkedCount);
                if (adapter.checkedCount == adapter.itemCount) {
                    allSelected = true;
                }
                adapter.allChecked = allSelected;
            }
        }
    }
}
