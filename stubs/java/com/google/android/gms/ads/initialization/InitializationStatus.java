// Stand-in for Google Mobile Ads' InitializationStatus: the status MobileAds.initialize reports.
package com.google.android.gms.ads.initialization;

/**
 * The outcome of MobileAds.initialize.
 */
public interface InitializationStatus {
}
