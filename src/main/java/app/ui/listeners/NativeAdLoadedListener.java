/*
 * Renders a loaded native ad into the quit screen's container. It stores the ad on the activity
 * and inflates the native ad layout. Each asset view is registered with the NativeAdView before
 * filling it from the ad, then the bound view replaces whatever the container held.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_QuitApp;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity_QuitApp activity;
    public final FrameLayout container;

    public NativeAdLoadedListener(Activity_QuitApp activity_QuitApp, FrameLayout frameLayout) {
        this.activity = activity_QuitApp;
        this.container = frameLayout;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Activity_QuitApp activity_QuitApp = this.activity;
        FrameLayout frameLayout = this.container;
        // Keeps a reference on the activity so that screen can reach the ad it is showing.
        activity_QuitApp.nativeAd = nativeAd;
        // Inflated with a null parent; the container gives it layout parameters when it is added
        // at the end.
        NativeAdView adView = (NativeAdView) activity_QuitApp.getLayoutInflater().inflate(R.layout.native_ads, null);
        MediaView adMedia = (MediaView) adView.findViewById(R.id.ad_media);
        // Each view is registered with the ad view before it is filled. The ad view then knows
        // which children show which asset.
        adView.setMediaView(adMedia);
        TextView adHeadline = (TextView) adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(adHeadline);
        TextView adBody = (TextView) adView.findViewById(R.id.ad_body);
        adView.setBodyView(adBody);
        TextView adCallToAction = (TextView) adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(adCallToAction);
        ImageView adAppIcon = (ImageView) adView.findViewById(R.id.ad_app_icon);
        adView.setIconView(adAppIcon);
        adHeadline.setText(nativeAd.getHeadline());

        // A missing call-to-action hides the button with INVISIBLE, which keeps its space in the
        // layout.
        if (nativeAd.getCallToAction() == null) {
            adCallToAction.setVisibility(View.INVISIBLE);
        } else {
            adCallToAction.setVisibility(View.VISIBLE);
            adCallToAction.setText(nativeAd.getCallToAction());
        }
        adBody.setText(nativeAd.getBody());
        NativeAd.Image icon = nativeAd.getIcon();
        // A missing icon uses GONE, so the icon's space collapses, unlike the call-to-action
        // above.
        if (icon == null) {
            adAppIcon.setVisibility(View.GONE);
        } else {
            adAppIcon.setImageDrawable(icon.getDrawable());
            adAppIcon.setVisibility(View.VISIBLE);
        }
        // Called after all assets are registered and filled, so the ad view binds the fully
        // populated layout.
        adView.setNativeAd(nativeAd);
        // Clearing first means a later load replaces the previous ad instead of stacking a second
        // one.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }


}
