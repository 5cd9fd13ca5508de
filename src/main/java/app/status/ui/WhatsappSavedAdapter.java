/*
 * Lists already-saved status files with a thumbnail, a play icon decided by MIME type or
 * extension, and an optional selection checkbox. The share, download and item-click listeners are
 * attached once per holder and find their row through position tags, while only the checkbox
 * listener is replaced on each bind. deleteFile removes a file and its row together, and
 * incrementCounter and saveCounter update the same shared-preferences counter as
 * WhatsappPictureAdapter. The list is static, so the most recently constructed adapter's list is
 * the one all instances use.
 */
package app.status.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.media.callback.ItemActionListener;
import app.media.callback.SelectionListener;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WhatsappSavedAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final SelectionListener callback;
    public final List<ItemActionListener> listeners;
    /**
     * Static and replaced by each constructor, so all instances read the newest list.
     */
    public static ArrayList<Model_Status> savedList;
    public String counter = "";
    /**
     * Joined to listeners only during one incrementCounter call.
     */
    public final Activity_Whatsapp_Downloader downloaderActivity = new Activity_Whatsapp_Downloader();
    public boolean allChecked;
    public int checkedCount;
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    public boolean selectionMode = false;
    /**
     * Overwritten on each bind, so between binds it holds the MIME type of the last row bound, or
     * null.
     */
    public String currentMimeType;
    public int itemCount;
    public boolean selectAllState;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SavedHolder savedHolder = (SavedHolder) holder;
        // position must be a valid index of savedList.
        Model_Status statusItem = savedList.get(position);

        // Store position in tags
        savedHolder.checkBox.setTag(position);
        savedHolder.downloadButton.setTag(position);
        savedHolder.shareButton.setTag(position);
        savedHolder.itemView.setTag(position);

        // Load thumbnail
        Glide.with(context)
                .load(statusItem.getFull_path())
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                .into(savedHolder.thumbnail);

        currentMimeType = getMimeType(statusItem.getFull_path());

        if (selectionMode) {
            savedHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            savedHolder.checkBox.setVisibility(View.GONE);
        }

      savedHolder.checkBox.setChecked(savedList.get(position).isChecked());
        // A new SavedCheckClickListener replaces the previous one on every bind.
        savedHolder.checkBox.setOnClickListener(new SavedCheckClickListener(this));

        // Show/hide play icon based on file type
        if (TextUtils.isEmpty(currentMimeType)) {
            // With no MIME type, .jpg and .png hide the play icon and any other ending shows it,
            // so "a.xyz" gets the icon.
            if (statusItem.getFull_path().endsWith(".jpg") || statusItem.getFull_path().endsWith(".png")) {
                savedHolder.playIcon.setVisibility(View.GONE);
            } else {
                savedHolder.playIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Any MIME type containing "video" shows the icon: "a.mp4" gives "video/mp4" and shows
            // it, while "a.jpg" gives "image/jpeg" and hides it.
            if (currentMimeType.contains("video")) {
                savedHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                savedHolder.playIcon.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_whatsapp_saved_pictures, parent, false);
        return new SavedHolder(view);
    }

    /**
     * Deletes the file at showFilePath and removes the row at position only if the delete
     * succeeds; a path that does not exist changes nothing and shows no toast. position must be
     * valid, or remove throws IndexOutOfBoundsException.
     */
    public void deleteFile(String showFilePath, int position) {
        File file = new File(showFilePath);
        if (file.exists()) {
            boolean deleted = file.delete();
            String message;

            if (deleted) {
                savedList.remove(position);
                // Notifies the single removed row, then rebinds from position onward so later
                // rows, now one index lower, get fresh position tags; with 5 rows and position 1,
                // the second call passes 1 and 4.
                notifyItemRangeRemoved(position, 1);
                int itemCount = savedList.size();
                notifyItemRangeChanged(position, itemCount);
                message = "Delete Success";
            } else {
                message = "Delete Failed";
            }

            Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A full rebind is needed because checkbox visibility is set only in onBindViewHolder.
     */
    public void setSelectionMode(boolean mode) {
        selectionMode = mode;
        notifyDataSetChanged();
    }

    /**
     * The cast requires callback to be an Activity_Whatsapp_Downloader, or ClassCastException is
     * thrown; the activity is told the count is 0 before the rebind.
     */
    public void clearSelection() {
        for (Model_Status file : savedList) {
            file.isChecked = false;
        }
        allChecked = false;
        checkedCount = 0;
        Activity_Whatsapp_Downloader activity = (Activity_Whatsapp_Downloader) callback;
        activity.updateSelectedCount(0);
        notifyDataSetChanged();
    }


    /**
     * Same cycle as WhatsappPictureAdapter: an empty value saves 1, values up to 6 are saved plus
     * one, and above 6 saves 0 while still reporting the value read, such as 7.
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

        // downloaderActivity is notified once per call and dropped again after the loop.
        if (!listeners.contains(downloaderActivity)) {
            listeners.add(downloaderActivity);
        }

        for (ItemActionListener listener : listeners) {
            listener.onItemAction(counter, context);
        }
        listeners.remove(downloaderActivity);
    }

    @Override
    public int getItemCount() {
        // Caches the static list's size in itemCount on every call.
        itemCount = savedList.size();

        return itemCount;
    }

    /**
     * Assigns the static list through the class name because the parameter shadows it; this also
     * replaces the list for any earlier instance.
     */
    public WhatsappSavedAdapter(Context context, ArrayList<Model_Status> savedList, SelectionListener callback) {
        WhatsappSavedAdapter.savedList = savedList;
        this.context = context;
        this.listeners = new ArrayList<>();
        this.callback = callback;
    }

    /**
     * Holds the row's views; its adapter field gives the once-per-holder listeners access to the
     * outer adapter.
     */
    public class SavedHolder extends RecyclerView.ViewHolder {
        public final WhatsappSavedAdapter adapter = WhatsappSavedAdapter.this;
        public final ImageView thumbnail, playIcon, shareButton, downloadButton;
        public final CheckBox checkBox;

        public SavedHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.imageView);
            playIcon = itemView.findViewById(R.id.iv_play);
            checkBox = itemView.findViewById(R.id.checkbox);

            // Initialize share button
            shareButton = itemView.findViewById(R.id.img_btn_share);
            // Listeners are attached once per holder, so they must read the row from the tags set
            // in onBindViewHolder().
            shareButton.setOnClickListener(new SavedShareClickListener(this));

            // Initialize download/delete button
            downloadButton = itemView.findViewById(R.id.img_btn_download);
            downloadButton.setOnClickListener(new SavedDeleteClickListener(this));

            itemView.setOnClickListener(new SavedViewClickListener(this));
        }
    }

    /**
     * Maps the URL's extension to a MIME type with MimeTypeMap; an unknown or missing extension
     * yields null, which onBindViewHolder handles with its own extension check.
     */
    public static String getMimeType(String url) {
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    /**
     * Writes to the same "PREFRENCE" file and "ALL" key as WhatsappPictureAdapter.saveCounter;
     * apply() updates memory at once and disk in the background.
     */
    public void saveCounter(int counterValue) {
        SharedPreferences preferences = context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ALL", String.valueOf(counterValue));
        editor.apply();
    }
}
