package e.g;

import android.content.Context;

/**
 * Reads the save and share counter that the WhatsApp adapters' saveCounter writes.
 */
public class m4 {

    /**
     * The counter as written, or "" when it was never written.
     */
    public static String b(Context context) {
        return context.getSharedPreferences("PREFRENCE", 0).getString("ALL", "");
    }
}
