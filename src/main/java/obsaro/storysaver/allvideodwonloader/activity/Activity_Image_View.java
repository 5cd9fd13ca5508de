/*
 * Reads a path and an origin from the intent and chooses between the download and share buttons by
 * whether the path starts with http. It then loads the image with Glide, which accepts either a
 * file path or a URL. The button listeners receive this activity and read its public fields.
 * progressDialog is never created in this class; it is only dismissed here when the screen goes
 * away.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import obsaro.storysaver.allvideodwonloader.R;

import app.ui.listeners.BackPressClickListener;
import app.ui.listeners.DownloadInstaClickListener;
import app.ui.listeners.ShareImageClickListener;

/**
 * Shows one image given in the "path" extra, a local file or a remote URL. A remote image can be
 * downloaded; a local one can be shared.
 */
public class Activity_Image_View extends AppCompatActivity {
    /**
     * Null when the path extra is missing. The null check below then hides download and shows
     * share.
     */
    public String imagePath;
    /**
     * Where the image was opened from: "insta" or "wp".
     */
    public String openedFrom;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_view);
        this.imagePath = getIntent().getStringExtra("path");
        this.openedFrom = getIntent().getStringExtra("check");
        View downloadButton = findViewById(R.id.download);
        View shareButton = findViewById(R.id.share);
        findViewById(R.id.back).setOnClickListener(new BackPressClickListener(this));
        downloadButton.setOnClickListener(new DownloadInstaClickListener(this));
        shareButton.setOnClickListener(new ShareImageClickListener(this));
        // A remote URL has no file to share yet, and a local file is already saved.
        if (this.imagePath != null && this.imagePath.startsWith("http")) {
            downloadButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(this.imagePath).into((ImageView) findViewById(R.id.imageView));
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed is dismissed first, so it does not
        // outlive its window.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
