package app.status.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.model.Model_Item;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for displaying status/story items in the main view.
 * Handles displaying thumbnails, download/share options, and status viewing.
 */
public class StatusAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * May be null. getItemCount then reports 0, so binding never reads it.
     */
    public final ArrayList<Model_Item> items;
    /**
     * Only one dialog is tracked. A second download replaces this reference, and the earlier
     * download's callbacks then dismiss the newer dialog.
     */
    public ProgressDialog progressDialog;

    // Path for storing downloaded media
    public final String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Insta_Saver/";


    public StatusAdapter(Context context, ArrayList<Model_Item> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the number of status items to display
     */
    @Override
    public int getItemCount() {
        if(items == null) return 0;
        return items.size();
    }

    /**
     * Checks if network connection is available
     */
    public final boolean isNetworkAvailable() {
        // A null active network means there is no connection at all.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Inflates the layout for each status item
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_whatsapp_statuses_view, parent, false);
        return new StatusViewHolder(view);
    }

    /**
     * Binds data to the view holder for each status item
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder statusHolder = (StatusViewHolder) holder;
        // Listeners are recreated on every bind with this item, so a recycled holder never acts on
        // the item it showed before.
        Model_Item item = this.items.get(position);

        // A missing image_versions2 or an empty candidate list throws here. The exception is
        // logged and binding carries on with the download state below.
        try {
            // Media type 2 is treated as video. Every other value, unknown ones included, is
            // treated as an image.
            if (item.getMedia_type() == 2) {
                // Show play icon for video items
                statusHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                statusHolder.playIcon.setVisibility(View.GONE);
            }
            // Load thumbnail image using Glide
            Glide.with(context)
                    .load(item.getImage_versions2().getCandidates().get(0).getUrl())
                    .into(statusHolder.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Check if item is already downloaded and update UI accordingly
        try {
            // Names must match the saved files: a video with id 123 is looked up as story_123.mp4,
            // anything else as story_123.png, both under storagePath.
            if (item.getMedia_type() == 2) { // Video
                File file = new File(storagePath, "story_" + item.getId() + ".mp4");
                if (!file.exists()) {
                    // Each branch sets both views, since a recycled holder keeps whatever
                    // visibility it had for its previous item.
                    statusHolder.downloadLayout.setVisibility(View.GONE);
                    statusHolder.downloadButton.setVisibility(View.VISIBLE);
                } else {
                    statusHolder.downloadLayout.setVisibility(View.VISIBLE);
                    statusHolder.downloadButton.setVisibility(View.GONE);
                }
            } else { // Image
                File file = new File(storagePath, "story_" + item.getId() + ".png");
                if (!file.exists()) {
                    statusHolder.downloadLayout.setVisibility(View.GONE);
                    statusHolder.downloadButton.setVisibility(View.VISIBLE);
                } else {
                    statusHolder.downloadLayout.setVisibility(View.VISIBLE);
                    statusHolder.downloadButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set download button click listener
        statusHolder.downloadButton.setOnClickListener(new DownloadStoryClickListener(this, item, statusHolder));

        // Set share button click listener
        statusHolder.shareButton.setOnClickListener(new ShareStoryClickListener(this, item));

        // Set delete button click listener
        statusHolder.deleteButton.setOnClickListener(new DeleteStoryClickListener(this, item, statusHolder));

        // Set item click listener to open status preview
        statusHolder.itemView.setOnClickListener(new OpenStoryClickListener(this, item));
    }


    /**
     * Handles downloading a file from the specified URL
     */
    public void downloadFile(String url, String targetDir, String targetName, android.widget.LinearLayout download, android.widget.ImageView downloadImg) {
        // The dialog cannot be cancelled, so it stays up until the success or failure callback
        // dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Build the download request, attach its listeners and start it
        DownloadRequest task = PRDownloader.download(url, targetDir, targetName).build();
        task.setOnStartOrResumeListener(EmptyActionListener.INSTANCE);
        task.setOnPauseListener(EmptyPauseListener.INSTANCE);
        task.setOnProgressListener(new DownloadProgressListener(this));
        task.start(new OnDownloadListener() {
                    /**
                     * Called when download is successfully completed
                     */
                    @Override
                    public void onDownloadComplete() {
                        // A failure while updating the row or dismissing the dialog is only
                        // logged, so the toast below still shows.
                        try {
                            download.setVisibility(View.VISIBLE);
                            downloadImg.setVisibility(View.GONE);
                            // Dismissing only a showing dialog avoids acting on one that has
                            // already closed.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(context, "Download Complete, you can see this in download section", Toast.LENGTH_SHORT).show();
                    }

                    /**
                     * Called when download fails
                     */
                    @Override
                    public void onError(Error error) {
                        try {
                            // On failure the row goes back to showing the download button, so the
                            // user can try again.
                            download.setVisibility(View.GONE);
                            downloadImg.setVisibility(View.VISIBLE);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * ViewHolder class for caching view references to improve recycling performance
     */
    public static class StatusViewHolder extends RecyclerView.ViewHolder {

        public final ImageView downloadButton;// Button to download status
        public final ImageView shareButton;// Button to share status
        public final ImageView deleteButton;// Button to delete status
        public final LinearLayout downloadLayout;// Layout shown when status is downloaded
        public final ImageView playIcon;// Icon to indicate video content
        public final ImageView thumbnail;// Thumbnail image of the status

        /**
         * View holder for status items. Binds UI elements to the holder.
         */
        public StatusViewHolder(View itemView) {
            // Each ID must exist in items_whatsapp_statuses_view. Otherwise findViewById leaves
            // the field null and binding fails.
            super(itemView);
            // Binding UI elements with IDs from the layout XML
            this.downloadButton = itemView.findViewById(R.id.tv_download);
            this.thumbnail = itemView.findViewById(R.id.pcw);
            this.playIcon = itemView.findViewById(R.id.iv_play);
            this.downloadLayout = itemView.findViewById(R.id.ll_download_show);
            this.shareButton = itemView.findViewById(R.id.share);
            this.deleteButton = itemView.findViewById(R.id.delete);
        }
    }
}
