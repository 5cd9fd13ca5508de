/*
 * Empties the app's cache directory on click, then refreshes the cache size that the main activity
 * displays.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

import java.io.File;
import java.util.Objects;

public final class ClearCacheClickListener implements View.OnClickListener {
    public final Activity_Downloader_Main activity;

    public ClearCacheClickListener(Activity_Downloader_Main activity_Downloader_Main) {
        this.activity = activity_Downloader_Main;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Downloader_Main activity_Downloader_Main = this.activity;
        Objects.requireNonNull(activity_Downloader_Main);
        try {
            File cacheDir = activity_Downloader_Main.getCacheDir();
            // The toast appears only when a cache directory exists and deletion returns without
            // throwing. A thrown exception is swallowed with no message.
            if (cacheDir != null && cacheDir.isDirectory()) {
                Activity_Downloader_Main.deleteRecursively(cacheDir);
                Toast.makeText(activity_Downloader_Main, "Cache Cleared...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
        // This sits after the try block, so the displayed size is refreshed in every case,
        // including when nothing was deleted.
        activity_Downloader_Main.updateCacheSize();
    }
}
