// Stand-in for Google Mobile Ads' FullScreenContentCallback: events of a shown full-screen ad,
// each a no-op until overridden.
package com.google.android.gms.ads;

/**
 * Receives the events of a full-screen ad while it shows.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
