package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

/**
 * Callback for when a native ad has been loaded.
 * Fills the native ad layout and shows it in the given container.
 */
public final class NativeAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    /**
     * The activity that keeps the loaded ad, and the container the ad view is placed into.
     */
    public final Activity_Downloader_Main activity;
    public final FrameLayout container;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The new ad is stored in nativeAd, replacing any earlier reference.
        Activity_Downloader_Main mainActivity = activity;
        FrameLayout adContainer = container;
        
        // Store the ad for later reference
        mainActivity.nativeAd = nativeAd;

        // Inflate the native ad layout
        NativeAdView adView = (NativeAdView) mainActivity.getLayoutInflater().inflate(R.layout.native_ads, null);
        // The inflated view has no parent yet. It is attached to the container only after every
        // asset view is registered and filled.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Configure the ad view components
        TextView headlineView = (TextView) adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headlineView);
        
        TextView bodyView = (TextView) adView.findViewById(R.id.ad_body);
        adView.setBodyView(bodyView);
        
        TextView callToActionView = (TextView) adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(callToActionView);
        
        ImageView iconView = (ImageView) adView.findViewById(R.id.ad_app_icon);
        adView.setIconView(iconView);

        // Populate view with ad content
        headlineView.setText(nativeAd.getHeadline());
        
        // Handle call-to-action button visibility
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call-to-action.
            callToActionView.setVisibility(View.INVISIBLE);
        } else {
            callToActionView.setVisibility(View.VISIBLE);
            callToActionView.setText(nativeAd.getCallToAction());
        }
        
        bodyView.setText(nativeAd.getBody());
        
        // Handle app icon display
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            // Without an icon the view is dropped from the layout entirely, unlike the
            // call-to-action button.
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(icon.getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        // Add ad view to container
        adView.setNativeAd(nativeAd);
        // setNativeAd comes after all asset views are set. Old content is cleared first, so the
        // container never holds two ad views.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    public NativeAdLoadedCallback(Activity_Downloader_Main activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }
}
