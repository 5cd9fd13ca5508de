package app.ui.listeners;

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
        // 0 is View.VISIBLE.
        this.activity.findViewById(R.id.frmlaybanner).setVisibility(0);
    }

    @Override // AdListener
    public void onAdFailedToLoad(LoadAdError error) {
        // 8 is View.GONE, so the banner frame also gives up its layout space, unlike INVISIBLE.
        this.activity.findViewById(R.id.frmlaybanner).setVisibility(8);
    }
}
