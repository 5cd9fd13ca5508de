/*
 * Reads one string from the private "PREFRENCE" shared preferences under the key "ALL".
 */
package app.status.ui;

import android.content.Context;

/**
 * Reads the save and share counter that the WhatsApp adapters' saveCounter writes.
 */
public class SaveCounter {

    /**
     * The counter as written, or "" when it was never written.
     */
    public static String readCounter(Context context) {
        return context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE).getString("ALL", "");
    }
}
