// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf): a plain
// service stand-in that only remembers whether collection is on.
package com.google.firebase.perf;

public final class FirebasePerformance {
    private static FirebasePerformance instance;
    private boolean collectionEnabled = true;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }
}
