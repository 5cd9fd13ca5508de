/*
 * Shows a two-page Facebook screen. A ViewPager holds FacebookDownloadFragment first and
 * FacebookDownloadsFragment second, through TabsPagerAdapter. The two icon buttons move the pager
 * through their listeners, and FacebookPageListener follows page changes, presumably to swap the
 * pressed and unpressed icons set in onCreate.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import obsaro.storysaver.allvideodwonloader.R;

import app.ui.listeners.FacebookBackClickListener;
import app.ui.listeners.FacebookFirstTabClickListener;
import app.ui.listeners.FacebookPageListener;
import app.ui.listeners.FacebookDownloadsTabClickListener;
import app.ui.listeners.OpenFacebookClickListener;
import app.download.FacebookDownloadFragment;
import app.download.FacebookDownloadsFragment;

import java.util.ArrayList;
import java.util.List;

public class Activity_Facebook_Downloader extends AppCompatActivity {
    public ImageView downloadButton;
    public ViewPager viewPager;
    public ImageView facebookButton;

    /**
     * Serves fragments from the fragments list by position. The caller must fill fragments and
     * titles in matching order before setAdapter. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes
     * only the visible page and leaves the other at STARTED.
     */
    public static class TabsPagerAdapter extends FragmentPagerAdapter {
        public TabsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        @Override
        public Fragment getItem(int position) {

            // position must be below fragments.size(), which getCount reports to the pager.
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_facebook_downlaoder);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // The sponsored label is shown only on API levels above 29.
            findViewById(R.id.txtsponsored).setVisibility(View.VISIBLE);
        }
        this.viewPager = (ViewPager) findViewById(R.id.fbvp);
        this.downloadButton = (ImageView) findViewById(R.id.download);
        this.facebookButton = (ImageView) findViewById(R.id.facebbok);
        findViewById(R.id.backfb).setOnClickListener(new FacebookBackClickListener(this));
        findViewById(R.id.LLOpenFacebbook).setOnClickListener(new OpenFacebookClickListener(this));
        this.facebookButton.setOnClickListener(new FacebookFirstTabClickListener(this));
        this.downloadButton.setOnClickListener(new FacebookDownloadsTabClickListener(this));
        TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        FacebookDownloadFragment facebookDownloadFragment = new FacebookDownloadFragment();
        String title = getResources().getString(R.string.fb_main);
        pagerAdapter.fragments.add(facebookDownloadFragment);
        pagerAdapter.titles.add(title);

        FacebookDownloadsFragment downloadsFragment = new FacebookDownloadsFragment();
        title = getResources().getString(R.string.insta_download);
        pagerAdapter.fragments.add(downloadsFragment);
        pagerAdapter.titles.add(title);
        this.viewPager.setAdapter(pagerAdapter);
        // With two pages this evaluates to 1, so the neighbouring page stays attached and both
        // fragments stay alive while the user switches tabs.
        this.viewPager.setOffscreenPageLimit(pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
        // The starting icons show the first tab as pressed, matching page 0, which the pager shows
        // first.
        this.facebookButton.setImageDrawable(getDrawable(R.drawable.ic_facebook_press_01));
        this.downloadButton.setImageDrawable(getDrawable(R.drawable.ic_downloads_unpress_01_01_new));
        this.viewPager.addOnPageChangeListener(new FacebookPageListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back always closes this screen, whichever page is showing.
        finish();
    }
}
