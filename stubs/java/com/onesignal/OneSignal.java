// Stand-in for OneSignal's OneSignal: takes the context and app id it is given and does nothing.
package com.onesignal;

import android.content.Context;

/**
 * The push notification service; no push is registered.
 */
public class OneSignal {
    public static void initWithContext(Context context) {
    }

    public static void setAppId(String newAppId) {
    }
}
