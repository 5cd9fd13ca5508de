/*
 * Binds a list of WhatsApp status files to cards showing a thumbnail, a play icon for entries not
 * ending in .jpg, and an optional selection checkbox. Each card also has a download button that is
 * hidden once a copy with the same name exists in the Download/All Video Downloader/WhatsApp
 * folder. The list is static, so the newest adapter's list is the one every instance reads. Copies
 * are made either through file channels (copyFile, copyRecursively) or through the ContentResolver
 * for URI strings (saveToGallery), each ending with a media-scan broadcast. incrementCounter
 * cycles a small counter in shared preferences and reports it to registered listeners.
 */
package app.status.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.media.callback.ItemActionListener;
import app.media.callback.Refreshable;
import app.media.callback.SelectionListener;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class WhatsappPictureAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final Refreshable savedListRefresher;
    public final SelectionListener selectionListener;
    public final List<ItemActionListener> listeners;
    /**
     * Static, so each constructor call replaces the list for every instance, and rows index into
     * it by adapter position.
     */
    public static ArrayList<Model_Status> statusList;
    /**
     * Holds, as a string, the last value incrementCounter passed to the listeners.
     */
    public String counter = "";
    /**
     * Joined to listeners only for the span of one incrementCounter call.
     */
    public final Activity_Whatsapp_Downloader downloaderActivity = new Activity_Whatsapp_Downloader();
    public boolean allChecked;
    /**
     * Zeroed by clearSelection together with allChecked.
     */
    public int checkedCount;
    /**
     * Overwritten on every bind, so it refers to the most recently bound holder rather than to any
     * fixed row.
     */
    public PictureHolder lastHolder;
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    public final ArrayList<String> sharePaths = new ArrayList<>();
    public boolean selectionMode = false;
    public int itemCount;
    public boolean selectAllState;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast to PictureHolder holds.
        PictureHolder pictureHolder = (PictureHolder) holder;
        lastHolder = pictureHolder;
        // position must be a valid index of the static statusList.
        Model_Status statusItem = statusList.get(position);

        // Store position in tags for handlers
        pictureHolder.checkBox.setTag(position);
        pictureHolder.itemView.setTag(position);
        pictureHolder.downloadButton.setTag(position);
        pictureHolder.shareButton.setTag(position);


        // Show/hide checkbox based on selection mode
        if(selectionMode) {
            pictureHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            pictureHolder.checkBox.setVisibility(View.GONE);
        }

        // Set checked state
        pictureHolder.checkBox.setChecked(statusList.get(position).isChecked());

        // Setup checkbox listener
        pictureHolder.checkBox.setOnClickListener(new StatusCheckClickListener(this));

        // Load thumbnail
        Glide.with(context)
                .load(statusItem.getFull_path())
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                .into(pictureHolder.thumbnail);

        // Check if file already downloaded
        File file = new File(statusItem.getFull_path());

        // On SDK above 29 the name is everything after the last "%2F". For "x%2Fabc.jpg" that gives
        // "abc.jpg". saveToGallery uses the same rule, so this check matches the file it writes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            String pathName = statusItem.getFull_path();
            String[] pathParts = pathName.split("%2F");
            int length = pathParts.length;
            // split drops trailing empty parts, so "a%2Fb%2F" yields "b". A string made only of
            // "%2F" yields an empty array and index -1 throws.
            String name = statusItem.getFull_path().split("%2F")[length - 1];

            // This is the same fixed folder saveToGallery writes to, so a copy it saved hides the
            // button here.
            File savedCopy = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/", name);

            if (!savedCopy.exists()) {
                pictureHolder.downloadButton.setVisibility(View.VISIBLE);
                pictureHolder.downloadButton.setImageResource(R.drawable.img_download);
            } else {
                // Hidden once a file of that name already sits in the folder.
                pictureHolder.downloadButton.setVisibility(View.GONE);
            }
        } else {

            // Up to SDK 29 the full path is treated as a file path and only its last segment is
            // looked up, so ".../Statuses/IMG-1.jpg" checks for IMG-1.jpg in the folder.
            if (!new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/", file.getName()).exists()) {

                pictureHolder.downloadButton.setVisibility(View.VISIBLE);
                pictureHolder.downloadButton.setImageResource(R.drawable.img_download);
            } else {
                pictureHolder.downloadButton.setVisibility(View.GONE);

            }
        }

        // Show play icon for videos
        if (!statusItem.getFull_path().endsWith(".jpg")) {
            // Anything not ending in ".jpg" counts as video, so "s.mp4" shows the icon and so does
            // "s.JPG", because endsWith is case-sensitive.
            pictureHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            pictureHolder.playIcon.setVisibility(View.GONE);
        }


        // Set click listeners
        pictureHolder.downloadButton.setOnClickListener(new StatusSaveClickListener(this, position, pictureHolder));
        // The download and item listeners are built on every bind with the current position and
        // holder, unlike the share listener, which reads its row from tags.
        pictureHolder.itemView.setOnClickListener(new StatusViewClickListener(this, position, pictureHolder));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_whatsapp_pictures, parent, false);
        // savedListRefresher is handed to every holder as its shareCallback argument.
        return new PictureHolder(view, savedListRefresher);
    }

    /**
     * Checkbox visibility is only applied in onBindViewHolder(), so rows show the new mode only
     * after they are bound again.
     */
    public void setSelectionMode(boolean mode) {
        selectionMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Requires selectionListener to be an Activity_Whatsapp_Downloader, or the cast throws
     * ClassCastException.
     */
    public void clearSelection() {
        // Clears each item's flag directly, then zeroes the counters and reports a count of 0
        // before a full rebind redraws the checkboxes.
        for (Model_Status file : statusList) {
            file.isChecked = false;
        }
        allChecked = false;
        checkedCount = 0;
        Activity_Whatsapp_Downloader activity = (Activity_Whatsapp_Downloader) selectionListener;
        activity.updateSelectedCount(0);
        notifyDataSetChanged();
    }

    /**
     * Reads the value from SaveCounter.readCounter: an empty value saves 1, values up to 6 are
     * saved plus one, and anything above 6 saves 0. The reported counter is the value read or
     * incremented, so 3 saves and reports 4, while 7 saves 0 yet still reports 7. A non-numeric
     * value makes parseInt throw NumberFormatException.
     */
    public void incrementCounter() {
        int count = 1;
        if (SaveCounter.readCounter(context).length() > 0) {
            count = Integer.parseInt(SaveCounter.readCounter(context));
            if (count > 6) {
                saveCounter(0);
            } else {
                count++;

                saveCounter(count);
            }

        } else
            saveCounter(count);

        counter = String.valueOf(count);

        // Adding downloaderActivity only when absent means it receives the value once per call;
        // removing it afterwards keeps it out of the list between calls.
        if (!listeners.contains(downloaderActivity)) {
            listeners.add(downloaderActivity);
        }

        // Each listener gets the counter string and this adapter's context; a listener that
        // changes the listeners list during the loop makes the iterator throw
        // ConcurrentModificationException.
        for (ItemActionListener listener : listeners) {
            listener.onItemAction(counter, context);
        }
        listeners.remove(downloaderActivity);
    }

    @Override
    public int getItemCount() {

        // Caches the size in itemCount on every call; the size is always that of the static list
        // the newest constructor set.
        itemCount = statusList.size();
        return itemCount;
    }

    /**
     * fileList is kept by reference in the static statusList, so later changes to it appear on the
     * next rebind, and it replaces any list an earlier adapter set.
     */
    public WhatsappPictureAdapter(Context context, ArrayList<Model_Status> fileList, Refreshable savedListRefresher, SelectionListener selectionListener) {
        statusList = fileList;
        this.context = context;
        this.listeners = new ArrayList<>();
        this.savedListRefresher = savedListRefresher;
        this.selectionListener = selectionListener;
    }

    /**
     * Looks up the row's views once; its adapter field exposes the outer adapter to listeners that
     * receive only the holder.
     */
    public class PictureHolder extends RecyclerView.ViewHolder {
        public final WhatsappPictureAdapter adapter = WhatsappPictureAdapter.this;
        public final CardView cardView;
        public final ImageView thumbnail, playIcon, downloadButton, shareButton;
        public final CheckBox checkBox;

        public PictureHolder(View itemView, Refreshable shareCallback) {
            super(itemView);

            playIcon = itemView.findViewById(R.id.iv_play);
            checkBox = itemView.findViewById(R.id.checkbox);
            cardView = itemView.findViewById(R.id.card_view_order_cancel);
            cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            thumbnail = itemView.findViewById(R.id.imageView);
            shareButton = itemView.findViewById(R.id.img_btn_share);
            // The share listener is attached once per holder rather than per bind, so it has to
            // read the row from the tag set in onBindViewHolder().
            shareButton.setOnClickListener(new StatusShareClickListener(this));
            downloadButton = itemView.findViewById(R.id.img_btn_download);

        }
    }

    /**
     * Writes the value as a string under key "ALL" in the private "PREFRENCE" file; apply()
     * updates memory at once and disk in the background. WhatsappSavedAdapter writes the same file
     * and key, so both adapters share one counter.
     */
    public void saveCounter(int counterValue) {
        SharedPreferences preferences = context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ALL", String.valueOf(counterValue));
        editor.apply();
    }

    /**
     * Copies sourceFile's bytes to destinationFile, creating missing parent folders and the file
     * first; FileOutputStream truncates an existing destination, so an older copy is replaced.
     * Afterwards the row's download button is hidden and a media-scanner broadcast announces the
     * file. An IOException propagates to the caller.
     */
    public void copyFile(File sourceFile, File destinationFile, PictureHolder pictureHolder) throws IOException {
        if (!destinationFile.getParentFile().exists())
            destinationFile.getParentFile().mkdirs();

        if (!destinationFile.exists()) {
            destinationFile.createNewFile();
        }
        // The try-with-resources closes both channels even when transferFrom throws.
        try (FileChannel source = new FileInputStream(sourceFile).getChannel();
             FileChannel destination = new FileOutputStream(destinationFile).getChannel()) {
            destination.transferFrom(source, 0, source.size());

            if (destinationFile.exists()) {

                pictureHolder.downloadButton.setVisibility(View.GONE);
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(destinationFile)));

            } else {

                pictureHolder.downloadButton.setVisibility(View.VISIBLE);
                pictureHolder.downloadButton.setImageResource(R.drawable.img_download);

            }
        }
    }

    /**
     * A directory is mirrored by name under destinationDir and each file goes through copyFile. Any
     * exception, including a null from list() on an unreadable directory, is printed and ends that
     * level.
     */
    public void copyRecursively(String showFilePath, String destinationDir, PictureHolder pictureHolder) {
        try {
            File sourceFile = new File(showFilePath);
        // The destination keeps the source's name, so "/a/dir" copied into "/d" maps to "/d/dir".
        File file = new File(destinationDir, sourceFile.getName());
            if (sourceFile.isDirectory()) {
                String[] path = sourceFile.list();

                for (String s : path) {
                    // Children are copied into that mirrored path, so "/a/dir/x.jpg" ends at
                    // "/d/dir/x.jpg"; folders are only created by copyFile for each file's parent,
                    // so an empty source folder leaves nothing behind.
                    copyRecursively(new File(sourceFile, s).getPath(), file.getPath(), pictureHolder);
                }
            } else
                copyFile(sourceFile, file, pictureHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads android_url through the ContentResolver and writes it to the Download folder, naming
     * the file by the same "%2F" rule as onBindViewHolder(). Returns true only after the whole copy
     * and the scan broadcast. An IOException returns false.
     */
    public boolean saveToGallery(Context context, String android_url) {

        // Makes the target folder when missing, so the file URI below can be opened for writing.
        if (!new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/").exists()) {
            new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/").mkdirs();
        }

        String pathName = android_url;
        String[] pathParts = pathName.split("%2F");
        int length = pathParts.length;
        // A string without "%2F" yields a single part, so the whole android_url becomes the name.
        String name = android_url.split("%2F")[length - 1];
        Uri destUri = Uri.fromFile(new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + name));

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            // The source is opened from the full android_url, while the destination uses only its
            // last "%2F" part.
            inputStream = context.getContentResolver().openInputStream(Uri.parse(android_url));
            outputStream = context.getContentResolver().openOutputStream(destUri, "w");

            // Copies in 1024-byte chunks until read returns -1, so a 2500-byte file goes across as
            // 1024, 1024 and 452 bytes.
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
            // Both streams are closed before the broadcast, so the scanner is told only once
            // writing has finished.
            inputStream.close();
            outputStream.flush();
            outputStream.close();

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(destUri);
            context.sendBroadcast(intent);

            return true;

        } catch (IOException e) {
            // Only IOException is caught; other exceptions, such as a SecurityException from the
            // resolver, propagate after the finally block closes the streams.
            e.printStackTrace();
        } finally {
            // After a finished copy both are closed already; after an error this closes them.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
        // Reached only after an IOException.
        return false;
    }

}
