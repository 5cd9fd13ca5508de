// Stand-in for Google Mobile Ads' AdSize: a banner's width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The size of a banner ad.
 */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A banner as wide as width dp, its height scaled from the standard banner sizes and kept
     * between 50 dp and 15% of the screen height (at most 90 dp).
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int max = Math.min(90, Math.round(screenHeight * 0.15f));
        int height = width > 655 ? Math.round(width / 728.0f * 90.0f)
                : width > 632 ? 81
                : width > 526 ? Math.round(width / 468.0f * 60.0f)
                : width > 432 ? 68
                : Math.round(width / 320.0f * 50.0f);
        return new AdSize(width, Math.max(Math.min(height, max), 50));
    }
}
