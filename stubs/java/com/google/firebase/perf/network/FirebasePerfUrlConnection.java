// Stand-in for Firebase Performance Monitoring's URLConnection wrapper
// (com.google.firebase:firebase-perf): hands the connection back unchanged.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static URLConnection instrument(URLConnection connection) {
        return connection;
    }
}
