/*
 * Opens the full-screen pager for a tapped photo, passing the adapter's whole path list and the
 * tapped index so the pager can start on that item.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Creation;
import obsaro.storysaver.allvideodwonloader.activity.Activity_ImagePagerView;

import java.util.Objects;

public final class ImagePreviewClickListener implements View.OnClickListener {

    public final Activity_Creation.PhotoAdapter owner;
    public final int position;
    @Override
    public final void onClick(View view) {
        Activity_Creation.PhotoAdapter photoAdapter = this.owner;
        int pos = this.position;
        Objects.requireNonNull(photoAdapter);
        Intent intent = new Intent(photoAdapter.activity, Activity_ImagePagerView.class);
        intent.putExtra("arraylist", photoAdapter.paths);
        // The position is fixed when the listener is built, so it must still match this item's
        // index in paths at click time.
        intent.putExtra("pos", pos);
        photoAdapter.activity.startActivity(intent);
    }
    public ImagePreviewClickListener(Activity_Creation.PhotoAdapter photoAdapter, int itemPosition) {
        this.owner = photoAdapter;
        this.position = itemPosition;
    }
}
