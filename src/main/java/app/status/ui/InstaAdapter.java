/*
 * Shows a list of file-path strings as RecyclerView rows, each with a thumbnail, a play marker, a
 * share button and a delete button. onCreateViewHolder inflates the row layout, and ViewHolder
 * looks up its views once per row. onBindViewHolder then picks the thumbnail source from the path
 * text and attaches three listeners, each carrying this adapter and the bound position. The
 * adapter keeps a reference to the caller's own path list, so that list's size is the row count.
 */
package app.status.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.media.callback.ItemClickListener;
import obsaro.storysaver.allvideodwonloader.R;

import java.util.ArrayList;

public class InstaAdapter extends RecyclerView.Adapter<InstaAdapter.ViewHolder> {
    public final Context context;
    public final ItemClickListener itemClickListener;
    public final ArrayList<String> items;
    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    public View view;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView delete;
        public final ImageView img;
        public final ImageView play;
        public final ImageView share;

        public ViewHolder(View rowView) {
            super(rowView);
            this.img = (ImageView) rowView.findViewById(R.id.imginsta);
            // The card is drawn in software rather than on a hardware layer.
            rowView.findViewById(R.id.cv_insta).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.delete = (ImageView) rowView.findViewById(R.id.delete);
            this.share = (ImageView) rowView.findViewById(R.id.share);
            this.play = (ImageView) rowView.findViewById(R.id.play);
        }
    }

    public InstaAdapter(Context ctx, ArrayList<String> filePaths, ItemClickListener listener) {
        this.context = ctx;
        this.items = filePaths;
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.view = LayoutInflater.from(this.context).inflate(R.layout.item_instagram_download, viewGroup, false);
        return new ViewHolder(this.view);
    }

    @Override
    public void onBindViewHolder(ViewHolder rowHolder, int i) {
        // This is a substring test: "/d/a.mp3" shows the bundled headphone image, while "/d/b.jpg"
        // is loaded by Glide from the path itself, and both are center-cropped.
        if (this.items.get(i).contains(".mp3")) {
            Glide.with(this.context).load(this.context.getResources().getDrawable(R.drawable.headphone)).apply(new RequestOptions().centerCrop()).into(rowHolder.img);
        } else {
            Glide.with(this.context).load(this.items.get(i)).apply(new RequestOptions().centerCrop()).into(rowHolder.img);
        }
        // The play marker shows only for paths containing ".mp4".
        rowHolder.play.setVisibility(this.items.get(i).contains(".mp4") ? View.VISIBLE : View.GONE);
        // Position i is fixed when the row is bound, so these listeners use the index from the
        // last bind.
        rowHolder.itemView.setOnClickListener(new ItemSelectClickListener(this, i));
        rowHolder.share.setOnClickListener(new ShareVideoClickListener(this, i));
        rowHolder.delete.setOnClickListener(new DeleteClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
