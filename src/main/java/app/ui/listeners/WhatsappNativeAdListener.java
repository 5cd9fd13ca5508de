/*
 * Receives a loaded native ad for Activity_Whatsapp_Downloader and shows it in the given
 * container. It keeps the ad on the activity and inflates R.layout.small_native as a NativeAdView.
 * It registers the media, headline, body, call-to-action and icon views, then fills the text and
 * icon from the ad and hides missing parts. Finally it binds the ad with setNativeAd and swaps the
 * view into the container.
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
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

/**
 * Inflates the small native ad layout, fills it from the loaded ad and makes it the only child of
 * the container.
 */
public final class WhatsappNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Supplies the layout inflater and holds the most recent nativeAd.
     */
    public final Activity_Whatsapp_Downloader activity;
    /**
     * Holds exactly one child after each load.
     */
    public final FrameLayout container;
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Activity_Whatsapp_Downloader activity = this.activity;
        FrameLayout container = this.container;
        // Stores the ad on the activity, replacing any earlier one.
        activity.nativeAd = nativeAd;
        // Inflated with no parent, so the view is attached only when addView runs at the end.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.small_native, null);
        // The media view gets no content directly here. It is only registered on the ad view.
        MediaView adMediaView = adView.findViewById(R.id.ad_media);
        // Each asset view is registered with the ad view before setNativeAd is called below.
        adView.setMediaView(adMediaView);
        TextView adHeadline = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(adHeadline);
        TextView adBody = adView.findViewById(R.id.ad_body);
        adView.setBodyView(adBody);
        TextView adCall = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(adCall);
        ImageView adIcon = adView.findViewById(R.id.ad_app_icon);
        adView.setIconView(adIcon);
        adHeadline.setText(nativeAd.getHeadline());
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when getCallToAction() returns null.
            adCall.setVisibility(View.INVISIBLE);
        } else {
            adCall.setVisibility(View.VISIBLE);
            adCall.setText(nativeAd.getCallToAction());
        }
        adBody.setText(nativeAd.getBody());
        // A null icon means the ad has no icon image to show.
        NativeAd.Image adIconImage = nativeAd.getIcon();
        if (adIconImage == null) {
            // With no icon the slot is collapsed entirely.
            adIcon.setVisibility(View.GONE);
        } else {
            adIcon.setImageDrawable(adIconImage.getDrawable());
            adIcon.setVisibility(View.VISIBLE);
        }
        // Called after the asset views are filled, so the ad is bound to the finished view.
        adView.setNativeAd(nativeAd);
        // Clearing first keeps at most one ad view in the container when ads load more than once.
        container.removeAllViews();
        container.addView(adView);
    }
    /**
     * Both arguments are stored as given and used on every later load.
     */
    public WhatsappNativeAdListener(Activity_Whatsapp_Downloader activity_Whatsapp_Downloader, FrameLayout frameLayout) {
        this.activity = activity_Whatsapp_Downloader;
        this.container = frameLayout;
    }
}
