// Stand-in for Firebase Crashlytics' FirebaseCrashlytics: one shared instance that reports nothing.
package com.google.firebase.crashlytics;

/**
 * The crash reporting service; nothing is sent.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}
