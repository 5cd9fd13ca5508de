// Stand-in for Google Mobile Ads' LoadAdError: the error every stand-in ad load answers
// (code 3, "No fill.").
package com.google.android.gms.ads;

/**
 * The error an ad load callback receives.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
