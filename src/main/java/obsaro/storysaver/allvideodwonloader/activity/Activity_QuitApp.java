/*
 * Loads one native ad into adContainer through NativeAdLoadedListener, while QuitAppAdListener
 * reacts to the result of the load. The rating bar and the yes and no buttons each get their own
 * listener holding this activity. The fields are public so those listeners can reach them, and
 * onDestroy releases nativeAd once an ad has been stored there.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.application_class.DownloaderApplication;

import app.ui.listeners.NativeAdLoadedListener;
import app.ui.listeners.QuitAppAdListener;
import app.ui.listeners.QuitAppBackClickListener;
import app.ui.listeners.QuitAppClickListener;
import app.ui.listeners.RatingChangeListener;

/**
 * Exit screen started by the home screen's back: a native ad, a rating bar and the exit and back
 * buttons.
 */
public class Activity_QuitApp extends AppCompatActivity {
    public FrameLayout adContainer;
    public NativeAd nativeAd;
    public RatingBar ratingBar;
    public int starCount;
    /**
     * One editor is opened in onCreate and kept for the life of the screen. Changes made through
     * it reach the file only after apply or commit.
     */
    public SharedPreferences.Editor rateEditor;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quit_app);
        // The same "rate" file the home screen's rating dialogs write check_rate to.
        this.rateEditor = getSharedPreferences("rate", MODE_PRIVATE).edit();
        this.adContainer = (FrameLayout) findViewById(R.id.adcontainer);
        this.ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        findViewById(R.id.yes).setOnClickListener(new QuitAppClickListener(this));
        findViewById(R.id.no).setOnClickListener(new QuitAppBackClickListener(this));
        // The container stays hidden until QuitAppAdListener hears that an ad loaded.
        new AdLoader.Builder(this, DownloaderApplication.getNativeId())
                .forNativeAd(new NativeAdLoadedListener(this, this.adContainer))
                .withAdListener(new QuitAppAdListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Starts the feedback screen on top of this one without finishing it, so pressing back in
     * feedback returns here.
     */
    public void openFeedback() {
        startActivity(new Intent(this, Activity_FeedbackUs.class));
    }

    @Override
    public void onDestroy() {
        // The ad is released only if one arrived. destroy frees its resources before the activity
        // goes away.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
