// Stand-in for Braintree's core module (com.braintreepayments.api:core 2.22.0), which the build does not hold:
// the check of another app's signing certificate (app switches); no app is trusted here.
package com.braintreepayments.api.internal;

import android.content.Context;

public class SignatureVerification {
    public static boolean isSignatureValid(Context context, String packageName, String certificateSubject,
            String certificateIssuer, int publicKeyHashCode) {
        return false;
    }
}
