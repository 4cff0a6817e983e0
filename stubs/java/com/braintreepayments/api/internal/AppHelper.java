// Stand-in for Braintree's core module (com.braintreepayments.api:core 2.22.0), which the build does not hold:
// whether some activity answers an intent.
package com.braintreepayments.api.internal;

import android.content.Context;
import android.content.Intent;

public class AppHelper {
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
