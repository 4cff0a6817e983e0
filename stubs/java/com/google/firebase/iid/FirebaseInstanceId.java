// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): a plain service stand-in
// that gives this app install one random token, kept until deleteInstanceId drops it.
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String id = UUID.randomUUID().toString();
    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = "stand-in-token-" + UUID.randomUUID();
        }
        return token;
    }

    public synchronized void deleteInstanceId() {
        token = null;
    }
}
