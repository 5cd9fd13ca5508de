// Stand-in for OneSignal's OneSignal: keeps the context and app id it is given and sends nothing.
package com.onesignal;

import android.content.Context;

/**
 * The push notification service; no push is registered.
 */
public class OneSignal {
    static Context appContext;
    static String appId;

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }
}
