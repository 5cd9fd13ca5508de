package common.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Small helpers shared by the rating dialogs and the feedback reply.
 */
public class PathBuilder {

    /**
     * Sets two image views at once, each to its drawable.
     */
    public static void D(Context context, int firstRes, ImageView first, int secondRes, ImageView second) {
        first.setImageDrawable(context.getDrawable(firstRes));
        second.setImageDrawable(context.getDrawable(secondRes));
    }

    public static String n(String first, String second) {
        return first + second;
    }

    public static StringBuilder w(String start) {
        return new StringBuilder(start);
    }
}
