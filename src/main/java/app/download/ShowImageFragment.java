/*
 * Displays one status item as an image with an optional play icon. Once the view exists, it takes
 * the shared model from the activity and reads the URL argument. It then decides the play icon
 * from the URL, lets Glide fill the image and hands taps to ImageViewClickListener.
 */
package app.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;
import app.model.ImageModel;

/**
 * Shows one status item. It reads "url" from its arguments and loads it into iv_image; the model
 * comes from Activity_WPImageViewed.
 */
public class ShowImageFragment extends Fragment {

    /**
     * Starts empty so a missing argument stops onViewCreated at the empty check.
     */
    public String imageUrl = "";
    public ImageModel imageModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_show_image_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Read once per view creation, so a later reassignment of the activity's static field does
        // not reach this fragment.
        this.imageModel = Activity_WPImageViewed.instance;
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        ImageView imageView = view.findViewById(R.id.iv_image);
        ImageView ivPlayBtn = view.findViewById(R.id.iv_play);

        if (getArguments() != null) {
            try {
                imageUrl = getArguments().getString("url");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no URL, the progress bar and image stay as they were inflated.
        if (imageUrl.equals("")) return;

        // Only URLs containing .jpg hide the play icon. Any other URL, for example one ending
        // .mp4, shows it.
        if (imageUrl.contains(".jpg")) {
            ivPlayBtn.setVisibility(View.GONE);
        } else {
            ivPlayBtn.setVisibility(View.VISIBLE);
        }

        // DATA keeps the original fetched data in the disk cache rather than the decoded result.
        Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);


        imageView.setOnClickListener(new ImageViewClickListener(this));


    }


}
