package app.status.ui;

import android.view.View;
import android.widget.Toast;

import obsaro.storysaver.allvideodwonloader.model.Model_Item;

/**
 * Downloads the first video version or first image candidate into storagePath. The ".mp4" or
 * ".png" name must match what the open, share and delete listeners look for.
 */
public final class DownloadStoryClickListener implements View.OnClickListener {
    public final StatusAdapter owner;
    public final Model_Item item;
    public final StatusAdapter.StatusViewHolder holder;

    public DownloadStoryClickListener(StatusAdapter statusAdapter, Model_Item item, StatusAdapter.StatusViewHolder statusViewHolder) {
        this.owner = statusAdapter;
        this.item = item;
        this.holder = statusViewHolder;
    }

    @Override
    public final void onClick(View view) {
        String url;
        String directory;
        String fileName;
        StatusAdapter statusAdapter = this.owner;
        Model_Item item = this.item;
        StatusAdapter.StatusViewHolder statusViewHolder = this.holder;
        // Without a network, the user only gets a toast. An empty version list throws
        // IndexOutOfBoundsException.
        if (statusAdapter.isNetworkAvailable()) {
            if (item.getMedia_type() == 2) {
                url = item.getVideo_versions().get(0).getUrl();
                directory = statusAdapter.storagePath;
                fileName = "story_" + item.getId() + ".mp4";
            } else {
                url = item.getImage_versions2().getCandidates().get(0).getUrl();
                directory = statusAdapter.storagePath;
                fileName = "story_" + item.getId() + ".png";
            }
            statusAdapter.downloadFile(url, directory, fileName, statusViewHolder.downloadLayout, statusViewHolder.downloadButton);
            return;
        }
        Toast.makeText(statusAdapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
