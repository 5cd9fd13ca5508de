package app.status.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.media.MediaUtils;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Image_View;
import obsaro.storysaver.allvideodwonloader.activity.Activity_VideoPlayer;
import obsaro.storysaver.allvideodwonloader.model.Model_Item;

import java.io.File;
import java.util.Objects;

/**
 * Media type 2 is handled as video and anything else as an image. A local "story_<id>" file in
 * storagePath is preferred over the remote URL.
 */
public final class OpenStoryClickListener implements View.OnClickListener {
    public final StatusAdapter owner;
    public final Model_Item item;

    public OpenStoryClickListener(StatusAdapter statusAdapter, Model_Item item) {
        this.owner = statusAdapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        String url;
        StatusAdapter statusAdapter = this.owner;
        Model_Item item = this.item;
        Objects.requireNonNull(statusAdapter);
        // An empty version list throws IndexOutOfBoundsException, and it is not caught here.
        if (item.getMedia_type() == 2) {
            if (new File(statusAdapter.storagePath, "story_" + item.getId() + ".mp4").exists()) {
                Intent intent = new Intent(statusAdapter.context, Activity_VideoPlayer.class);
                intent.putExtra("path", statusAdapter.storagePath + "/story_" + item.getId() + ".mp4");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                statusAdapter.context.startActivity(intent);
                return;
            }
            if (statusAdapter.isNetworkAvailable()) {
                // Records the local file name this item would have before opening the remote URL.
                MediaUtils.currentFileName = "story_" + item.getId() + ".mp4";
                MediaUtils.currentSource = "Insta";
                Intent remoteVideoIntent = new Intent(statusAdapter.context, Activity_VideoPlayer.class);
                remoteVideoIntent.putExtra("path", item.getVideo_versions().get(0).getUrl());
                remoteVideoIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                remoteVideoIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                statusAdapter.context.startActivity(remoteVideoIntent);
                return;
            }
            Toast.makeText(statusAdapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        // Images use the ".png" name, which must match the name DownloadStoryClickListener writes.
        if (new File(statusAdapter.storagePath, "story_" + item.getId() + ".png").exists()) {
            Intent imageIntent = new Intent(statusAdapter.context, Activity_Image_View.class);
            imageIntent.putExtra("path", statusAdapter.storagePath + "/story_" + item.getId() + ".png");
            imageIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            imageIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            imageIntent.putExtra("check", "insta");
            statusAdapter.context.startActivity(imageIntent);
            return;
        }
        // Without a network, the user only gets a toast.
        if (statusAdapter.isNetworkAvailable()) {
            MediaUtils.currentFileName = "story_" + item.getId() + ".png";
            url = item.getImage_versions2().getCandidates().get(0).getUrl();
            Intent remoteImageIntent = new Intent(statusAdapter.context, Activity_Image_View.class);
            remoteImageIntent.putExtra("path", url);
            remoteImageIntent.putExtra("check", "insta");
            remoteImageIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            remoteImageIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            statusAdapter.context.startActivity(remoteImageIntent);
            return;
        }
        Toast.makeText(statusAdapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
