// Stand-in for Braintree's core module (com.braintreepayments.api:core 2.22.0), which the build does not hold:
// what the app's manifest declares.
package com.braintreepayments.api.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ManifestValidator {
    public static boolean isUrlSchemeDeclaredInAndroidManifest(Context context, String urlScheme, Class klass) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(urlScheme + "://"))
                .addCategory(Intent.CATEGORY_DEFAULT).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo info = getActivityInfo(context, klass);
        return info != null && AppHelper.isIntentAvailable(context, intent);
    }

    public static boolean isActivityDeclaredInAndroidManifest(Context context, Class klass) {
        return getActivityInfo(context, klass) != null;
    }

    public static ActivityInfo getActivityInfo(Context context, Class klass) {
        try {
            for (ActivityInfo info : context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.equals(klass.getName())) return info;
            }
        } catch (PackageManager.NameNotFoundException | NullPointerException ignored) {
        }
        return null;
    }
}
