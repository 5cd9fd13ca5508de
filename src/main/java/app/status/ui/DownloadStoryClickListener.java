/*
 * Starts a story download when its button is clicked. The source URL and file name are chosen from
 * the item's media type and passed, with the row's progress layout and button, to the adapter's
 * downloadFile. Without a network it only shows a toast.
 */
package app.status.ui;

import android.view.View;
import android.widget.Toast;

import obsaro.storysaver.allvideodwonloader.model.Model_Item;

public final class DownloadStoryClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final Model_Item item;
    public final StatusAdapter.StatusViewHolder storyHolder;

    public DownloadStoryClickListener(StatusAdapter adapter, Model_Item item, StatusAdapter.StatusViewHolder storyHolder) {
        this.adapter = adapter;
        this.item = item;
        this.storyHolder = storyHolder;
    }

    @Override
    public final void onClick(View view) {
        String url;
        String directory;
        String fileName;
        if (adapter.isNetworkAvailable()) {
            if (item.getMedia_type() == 2) {
                // Videos use the first entry of the video versions, and images the first image
                // candidate; an empty list throws IndexOutOfBoundsException.
                url = item.getVideo_versions().get(0).getUrl();
                directory = adapter.storagePath;
                fileName = "story_" + item.getId() + ".mp4";
            } else {
                url = item.getImage_versions2().getCandidates().get(0).getUrl();
                directory = adapter.storagePath;
                fileName = "story_" + item.getId() + ".png";
            }
            adapter.downloadFile(url, directory, fileName, storyHolder.downloadLayout, storyHolder.downloadButton);
            // Returning here keeps the no-connection toast for the offline case only.
            return;
        }
        Toast.makeText(adapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
