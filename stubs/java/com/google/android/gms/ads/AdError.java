// Stand-in for Google Mobile Ads' AdError: the error an ad callback receives; it keeps nothing.
package com.google.android.gms.ads;

/**
 * The error an ad callback receives.
 */
public class AdError {

    /**
     * Keeps none of its arguments, unlike the real AdError, which stores the code, message and
     * domain.
     */
    public AdError(int code, String message, String domain) {
    }
}
