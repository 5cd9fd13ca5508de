// Stand-in for Firebase Performance's FirebasePerfUrlConnection: instrument hands back the
// connection it is given, unchanged.
package com.google.firebase.perf.network;

import java.io.IOException;

/**
 * Wraps URL connections for network timing; here it measures nothing.
 */
public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
