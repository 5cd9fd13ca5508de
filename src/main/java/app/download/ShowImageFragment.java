package app.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;
import app.model.ImageModel;

import java.util.Objects;

/**
 * Shows one status item. It reads "url" from q and loads it into iv_image; the model comes from
 * Activity_WPImageViewed.
 */
public class ShowImageFragment extends d.o.b.m_2 {

    public String imageUrl = "";
    public ImageModel imageModel;

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_show_image_view, container, false);
    }

    @Override
    public void j0(View view, Bundle savedInstanceState) {

        // This reads the static field when the view is created, so later changes to it are not
        // seen by this fragment.
        this.imageModel = Activity_WPImageViewed.imageModel;
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        ImageView ivPlayBtn = view.findViewById(R.id.iv_play);

        if (q != null) {
            try {
                imageUrl = q.getString("url");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no URL there is nothing to load, and no click listener is attached.
        if (imageUrl.equals("")) return;

        // Only URLs containing ".jpg" count as stills. Every other URL, including ".png", shows
        // the play icon.
        if (imageUrl.contains(".jpg")) {
            ivPlayBtn.setVisibility(View.GONE);
        } else {
            ivPlayBtn.setVisibility(View.VISIBLE);
        }

        // Glide request manager bound to this fragment (application context when off the main thread)
        e.d.a.n.p_2 retriever = e.d.a.b.c(m());
        Objects.requireNonNull(m(),
                "You cannot start a load on a fragment before it is attached or after it is destroyed");
        e.d.a.i_2 requestManager;
        if (e.d.a.s.j_2.h()) {
            requestManager = retriever.c(m().getApplicationContext());
        } else {
            if (i() != null) {
                retriever.p.a(i());
            }
            d.o.b.c0 fragmentManager = l();
            requestManager = retriever.h(m(), fragmentManager, this, J());
        }
        ((e.d.a.h_2) requestManager.m(imageUrl).e(e.d.a.m.v.k_2.c)).E(iv_image);


        iv_image.setOnClickListener(new ImageViewClickListener(this));


    }


}
