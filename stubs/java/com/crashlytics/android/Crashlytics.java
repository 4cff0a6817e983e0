// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics): a plain service stand-in;
// crashes are not reported anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }
}
