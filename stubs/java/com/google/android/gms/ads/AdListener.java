// Stand-in for Google Mobile Ads' AdListener: the callbacks of a banner or native ad load,
// each a no-op until overridden.
package com.google.android.gms.ads;

/**
 * Receives the events of an AdView or AdLoader.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
