// Stand-in for Google Mobile Ads' AdRequest: an empty request, built by AdRequest.Builder.
package com.google.android.gms.ads;

/**
 * An ad request with no options; the stand-in loaders ignore it.
 */
public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    /**
     * Builds an empty AdRequest.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
