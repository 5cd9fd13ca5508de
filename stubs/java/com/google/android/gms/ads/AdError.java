// Stand-in for Google Mobile Ads' AdError: an error code with its message.
package com.google.android.gms.ads;

/**
 * The error an ad callback receives.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
