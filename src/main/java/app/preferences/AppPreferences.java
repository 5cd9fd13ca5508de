/*
 * Process-wide holder of the insta_pref SharedPreferences, opened once through the application
 * context.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Instagram login state: "IsInstaLogin", "user_id" and "session_id", among others.
 */
public class AppPreferences {

    private static AppPreferences instance;
    public final SharedPreferences preferences;

    private AppPreferences(Context context) {
        // The application context keeps the singleton from holding an Activity; mode 0 is
        // MODE_PRIVATE.
        preferences = context.getApplicationContext().getSharedPreferences("insta_pref", 0);
    }

    /**
     * synchronized, so concurrent first calls share one instance; later calls ignore the context
     * they pass.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }
}
