// Stand-in for Firebase Common (com.google.firebase:firebase-common): the exception a Firebase API
// fails with when it is not available on the device.
package com.google.firebase;

public class FirebaseApiNotAvailableException extends Exception {

    public FirebaseApiNotAvailableException(String detailMessage) {
        super(detailMessage);
    }
}
