/*
 * Builds a two-page ViewPager with the Facebook screen's TabsPagerAdapter: the Instagram download
 * fragment first, then the downloads list, each with a title. Each footer icon gets a listener
 * holding this activity, and the page listener keeps the pressed and unpressed drawables in step
 * with the page shown. The fields are public so those listeners can switch both the page and the
 * icons.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import obsaro.storysaver.allvideodwonloader.R;

import app.download.InstaDownloadFragment;
import app.download.InstagramFragment;
import app.ui.listeners.InstagramBackClickListener;
import app.ui.listeners.InstagramFirstTabClickListener;
import app.ui.listeners.InstagramPageChangeListener;
import app.ui.listeners.InstagramDownloadsTabClickListener;
import app.ui.listeners.OpenInstagramClickListener;

/**
 * Two-page pager: the Instagram download page and the downloads list, switched by the two footer
 * icons.
 */
public class Activity_Instagram extends AppCompatActivity {
    public ImageView downloadButton;
    public ViewPager viewPager;
    public ImageView instaButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_instagram);
        this.viewPager = (ViewPager) findViewById(R.id.instavp);
        this.downloadButton = (ImageView) findViewById(R.id.download);
        this.instaButton = (ImageView) findViewById(R.id.imginsta);
        findViewById(R.id.back).setOnClickListener(new InstagramBackClickListener(this));
        findViewById(R.id.LLOpenInstagram).setOnClickListener(new OpenInstagramClickListener(this));
        this.instaButton.setOnClickListener(new InstagramFirstTabClickListener(this));
        this.downloadButton.setOnClickListener(new InstagramDownloadsTabClickListener(this));
        // The adapter's fragments and titles lists are filled in the same order, so indexes 0 and
        // 1 each pair a fragment with its title.
        Activity_Facebook_Downloader.TabsPagerAdapter tabsPagerAdapter = new Activity_Facebook_Downloader.TabsPagerAdapter(getSupportFragmentManager());
        tabsPagerAdapter.fragments.add(new InstagramFragment());
        tabsPagerAdapter.titles.add(getResources().getString(R.string.insta_main));
        tabsPagerAdapter.fragments.add(new InstaDownloadFragment());
        tabsPagerAdapter.titles.add(getResources().getString(R.string.insta_download));
        this.viewPager.setAdapter(tabsPagerAdapter);
        // A limit of 1 keeps the page that is off screen alive as well, so with only two pages
        // neither fragment is torn down when switching.
        this.viewPager.setOffscreenPageLimit(1);
        // Initial icon states match page 0, the Instagram download page.
        this.instaButton.setImageDrawable(getDrawable(R.drawable.ic_insta_press_01_new));
        this.downloadButton.setImageDrawable(getDrawable(R.drawable.ic_downloads_unpress_01_01_new));
        // Registered last, once the icons match page 0. Later swipes or taps update the icons
        // through this listener.
        this.viewPager.addOnPageChangeListener(new InstagramPageChangeListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
