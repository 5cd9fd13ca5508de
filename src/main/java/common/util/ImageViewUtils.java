/*
 * Provides one static helper that assigns two drawables to two image views, so callers can set a
 * pair of stars per call.
 */
package common.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Helpers shared by the rating dialogs.
 */
public class ImageViewUtils {

    /**
     * Sets two image views at once, each to its drawable.
     */
    public static void setDrawables(Context context, int firstRes, ImageView first, int secondRes, ImageView second) {
        first.setImageDrawable(context.getDrawable(firstRes));
        second.setImageDrawable(context.getDrawable(secondRes));
    }
}
