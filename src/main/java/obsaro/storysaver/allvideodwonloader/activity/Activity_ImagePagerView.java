/*
 * Builds one page per path with ImagePagerAdapter and shows the pages in a ViewPager, opening at
 * the index from the pos extra. The fields are public so the listeners given this activity can
 * reach them: the back and share buttons, the page listener that fills the labels, and each page's
 * open listener. The activity and the adapter share one list of paths, so both always see the same
 * entries.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import obsaro.storysaver.allvideodwonloader.R;

import app.ui.listeners.ImagePagerBackClickListener;
import app.ui.listeners.ImagePagerOpenListener;
import app.ui.listeners.ImagePagerPageListener;
import app.ui.listeners.ImageShareClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the downloaded files given in the "arraylist" extra, starting at "pos". A video or
 * audio page opens in its player when tapped.
 */
public class Activity_ImagePagerView extends AppCompatActivity {
    /**
     * Comes from the arraylist extra. That extra must be present, since the adapter calls size on
     * this same list.
     */
    public ArrayList<String> imagePaths;
    /**
     * Starting index from the pos extra, or 0 when the extra is missing.
     */
    public int position;
    public TextView nameText;
    public TextView totalText;
    public ViewPager viewPager;

    /**
     * One page per path: the image itself, a video's frame, or the headphone icon for audio, with
     * a play mark over video and audio.
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        public final Context context;
        public final List<String> paths;

        public ImagePagerAdapter(Context context, List<String> paths) {
            this.context = context;
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return this.paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(this.context).inflate(R.layout.item_image_pager, container, false);
            ImageView image = (ImageView) page.findViewById(R.id.iv_image);
            ImageView play = (ImageView) page.findViewById(R.id.iv_play);
            String path = this.paths.get(position);
            // This is a substring test on the whole path, not an extension check, so any path that
            // contains mp3 anywhere, even in a folder name, gets the headphone icon.
            if (path.contains("mp3")) {
                Glide.with(this.context).load(R.drawable.headphone).into(image);
            } else {
                Glide.with(this.context).load(path).into(image);
            }
            // The play mark shows when the path contains mp4 or mp3. A path with neither is
            // treated as an image and the mark is hidden with GONE, so it takes no space.
            play.setVisibility(path.contains("mp4") || path.contains("mp3") ? View.VISIBLE : View.GONE);
            // Each page gets its own listener holding its index, so a tap opens the matching
            // entry.
            page.setOnClickListener(new ImagePagerOpenListener(this, position));
            // A PagerAdapter must add the page to the container itself. The same view is returned
            // as the key, and isViewFromObject compares the two by identity.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page view itself, so removing it undoes the addView done in
            // instantiateItem.
            container.removeView((View) object);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_pager_view);
        this.nameText = (TextView) findViewById(R.id.txtname);
        this.totalText = (TextView) findViewById(R.id.total);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        findViewById(R.id.back).setOnClickListener(new ImagePagerBackClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ImageShareClickListener(this));
        this.imagePaths = getIntent().getStringArrayListExtra("arraylist");
        this.position = getIntent().getIntExtra("pos", 0);
        this.viewPager.setAdapter(new ImagePagerAdapter(this, this.imagePaths));
        // The listener fills the name and "n / total" labels, also for the first page once the
        // pager is laid out.
        this.viewPager.addOnPageChangeListener(new ImagePagerPageListener(this));
        this.viewPager.setCurrentItem(this.position);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
