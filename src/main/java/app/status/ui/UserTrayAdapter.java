package app.status.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import app.download.ActionCallback;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.model.Model_Tray;

import java.util.ArrayList;

/**
 * Adapter for displaying user profile trays (stories) in a RecyclerView.
 * This shows the profile pictures of users who have shared stories.
 */
public class UserTrayAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<Model_Tray> trays;
    public final ActionCallback callback;

    /**
     * The list is held by reference, so changes the caller makes show up after the adapter is
     * notified.
     */
    public UserTrayAdapter(Context context, ArrayList<Model_Tray> trays, ActionCallback callback) {
        this.context = context;
        this.trays = trays;
        this.callback = callback;
    }

    /**
     * Returns the total number of user trays to be displayed.
     *
     * @return number of user trays
     */
    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (this.trays == null)
            return 0;
        return this.trays.size();
    }

    /**
     * Inflates the layout for each item in the RecyclerView.
     *
     * @param parent   the ViewGroup that the new View will be added to
     * @param viewType the view type of the new View
     * @return a new ViewHolder that holds a View of the given view type
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while the parent's
        // layout params still apply to it.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_user_instagram_list, parent, false);
        // Create and return a new ViewHolder for the current item
        return new UserViewHolder(view);
    }

    /**
     * Binds data to the view holder at the specified position. Loads the user profile picture and sets a click listener for viewing user stories.
     *
     * @param holder   the ViewHolder to update with the data
     * @param position the position of the item to bind
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every tray must carry a user, because both the name and the picture read from getUser()
        // without a null check. The click listener captures this bind's position and is rebuilt on
        // each bind.
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        // Set the user's full name in the title text view
        userViewHolder.nameText.setText(this.trays.get(position).getUser().getFull_name());
        // Load the user's profile picture using Glide
        Glide.with(this.context)
                .load(this.trays.get(position).getUser().getProfile_pic_url())
                .thumbnail(0.2f)
                .into(userViewHolder.storyIcon);

        // Set a click listener on the story layout to view the user's stories
        userViewHolder.storyLayout.setOnClickListener(new TrayStoriesClickListener(this, position));
    }

    /**
     * ViewHolder class for caching view references.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout storyLayout;
        public final TextView nameText;
        public final CircleImageView storyIcon;

        /**
         * View holder for user story trays. Binds UI elements to the holder.
         */
        public UserViewHolder(View itemView) {
            // These IDs must exist in item_user_instagram_list. A missing one leaves its field
            // null and binding fails.
            super(itemView);
            // Binding UI elements with IDs from the layout XML
            nameText = itemView.findViewById(R.id.real_name);
            storyIcon = itemView.findViewById(R.id.story_icon);
            storyLayout = itemView.findViewById(R.id.RLStoryLayout);
        }
    }
}
