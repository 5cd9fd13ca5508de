/*
 * Shows or hides the banner frame of the main downloader activity according to how an ad load
 * ends. The frame is looked up by id in each callback rather than held in a field, so the activity
 * must still contain that view when the callback fires.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

public class BannerAdListener extends AdListener {
    public final Activity_Downloader_Main activity;

    public BannerAdListener(Activity_Downloader_Main activity) {
        super();
        this.activity = activity;
    }

    @Override // AdListener
    public void onAdLoaded() {
        this.activity.findViewById(R.id.frmlaybanner).setVisibility(View.VISIBLE);
    }

    @Override // AdListener
    public void onAdFailedToLoad(LoadAdError error) {
        // GONE rather than INVISIBLE, so the banner frame also gives up its layout space.
        this.activity.findViewById(R.id.frmlaybanner).setVisibility(View.GONE);
    }
}
