/*
 * Opens a story when its row is tapped: media type 2 in Activity_VideoPlayer and any other type in
 * Activity_Image_View. A copy already saved under the adapter's storage path takes priority and is
 * passed as a local path. Otherwise, with a network, the first remote URL is passed instead, and
 * without one a toast is shown. Each launch brings an existing activity to the front without
 * animation.
 */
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

public final class OpenStoryClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final Model_Item item;

    public OpenStoryClickListener(StatusAdapter adapter, Model_Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        String url;
        Objects.requireNonNull(adapter);
        if (item.getMedia_type() == 2) {
            // The check uses the same story_<id> name as the download and delete listeners; the
            // path extra joins storagePath and that name with a slash, giving
            // storagePath/story_55.mp4 for id 55.
            if (new File(adapter.storagePath, "story_" + item.getId() + ".mp4").exists()) {
                Intent intent = new Intent(adapter.context, Activity_VideoPlayer.class);
                intent.putExtra("path", adapter.storagePath + "/story_" + item.getId() + ".mp4");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                adapter.context.startActivity(intent);
                return;
            }
            if (adapter.isNetworkAvailable()) {
                // Before a remote video opens, the static MediaUtils fields are set to the local
                // file name it would get and to the source "Insta"; being static, they stay set
                // until something overwrites them.
                MediaUtils.currentFileName = "story_" + item.getId() + ".mp4";
                MediaUtils.currentSource = "Insta";
                Intent remoteVideoIntent = new Intent(adapter.context, Activity_VideoPlayer.class);
                remoteVideoIntent.putExtra("path", item.getVideo_versions().get(0).getUrl());
                remoteVideoIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                remoteVideoIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                adapter.context.startActivity(remoteVideoIntent);
                return;
            }
            Toast.makeText(adapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        if (new File(adapter.storagePath, "story_" + item.getId() + ".png").exists()) {
            Intent imageIntent = new Intent(adapter.context, Activity_Image_View.class);
            imageIntent.putExtra("path", adapter.storagePath + "/story_" + item.getId() + ".png");
            imageIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            imageIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Both image launches add the extra check "insta", which the video launches do not.
            imageIntent.putExtra("check", "insta");
            adapter.context.startActivity(imageIntent);
            return;
        }
        if (adapter.isNetworkAvailable()) {
            // The remote image path sets only currentFileName, so currentSource keeps whatever
            // value it held before.
            MediaUtils.currentFileName = "story_" + item.getId() + ".png";
            url = item.getImage_versions2().getCandidates().get(0).getUrl();
            Intent remoteImageIntent = new Intent(adapter.context, Activity_Image_View.class);
            remoteImageIntent.putExtra("path", url);
            remoteImageIntent.putExtra("check", "insta");
            remoteImageIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            remoteImageIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            adapter.context.startActivity(remoteImageIntent);
            return;
        }
        Toast.makeText(adapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
