// Stand-in for Crashlytics NDK (com.crashlytics.sdk.android:crashlytics-ndk): a plain service
// stand-in; native crashes are not reported anywhere.
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics-ndk";
    }
}
