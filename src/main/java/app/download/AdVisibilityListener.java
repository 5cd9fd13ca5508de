/*
 * Shows or hides the albums fragment's ad card according to how a native ad request ends: a
 * successful load makes it visible, and a failed load sets it to GONE so it takes no space.
 */
package app.download;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdVisibilityListener extends AdListener {
    public final AlbumsFragment fragment;

    public AdVisibilityListener(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        fragment.adCard.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        fragment.adCard.setVisibility(View.VISIBLE);
    }
}
