/*
 * Ad-load callback for the albums screen. It stores the ad on the fragment, inflates
 * R.layout.native_ads as a NativeAdView, and registers each asset view with it. It then fills
 * those views from the ad and swaps the result into the container. The asset views are registered
 * and filled before setNativeAd, so the ads SDK knows which views belong to the ad when it is
 * bound.
 */
package app.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import obsaro.storysaver.allvideodwonloader.R;

/**
 * Keeps the loaded native ad in the albums fragment's nativeAd (destroyed in its onDestroy) and
 * fills the container with a freshly inflated ad layout.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AlbumsFragment fragment;
    public final FrameLayout container;

    public NativeAdLoadedListener(AlbumsFragment fragment, FrameLayout container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AlbumsFragment fragment = this.fragment;
        FrameLayout frameLayout = this.container;
        // The ad is stored first, so the fragment holds it for destruction even if a later step
        // throws.
        fragment.nativeAd = nativeAd;
        // Inflating with a null parent drops the root's XML layout params, and the FrameLayout
        // gives the view its default params on addView.
        NativeAdView adView = (NativeAdView) fragment.getLayoutInflater().inflate(R.layout.native_ads, null);
        MediaView adMedia = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(adMedia);
        TextView adHeadline = (TextView) adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(adHeadline);
        TextView adBody = (TextView) adView.findViewById(R.id.ad_body);
        adView.setBodyView(adBody);
        TextView adCallToAction = (TextView) adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(adCallToAction);
        ImageView adAppIcon = (ImageView) adView.findViewById(R.id.ad_app_icon);
        adView.setIconView(adAppIcon);
        // The headline is always set; the call to action and the icon are optional assets and are
        // checked for null.
        adHeadline.setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE rather than GONE keeps the button's space, so the ad layout does not shift
            // when there is no call to action.
            adCallToAction.setVisibility(View.INVISIBLE);
        } else {
            adCallToAction.setVisibility(View.VISIBLE);
            adCallToAction.setText(nativeAd.getCallToAction());
        }
        adBody.setText(nativeAd.getBody());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            // GONE here, so a missing icon frees its space in the layout.
            adAppIcon.setVisibility(View.GONE);
        } else {
            adAppIcon.setImageDrawable(icon.getDrawable());
            adAppIcon.setVisibility(View.VISIBLE);
        }
        // Binding comes last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
        // Clears any earlier ad so the container holds exactly one.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
