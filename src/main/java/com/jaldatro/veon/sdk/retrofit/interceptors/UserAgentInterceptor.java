/*
 * Builds one User-Agent string at construction from the OS release and the host app's package
 * version. It then stamps that string onto every request, replacing any User-Agent header already
 * present.
 */
package com.jaldatro.veon.sdk.retrofit.interceptors;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.solvarel.common.Preconditions;
import com.jaldatro.common.logging.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    private final String userAgent;

    public UserAgentInterceptor(Context context) {
    final Context applicationContext = Preconditions.requireNonNull(context, "context").getApplicationContext();
        final String osVersion = Build.VERSION.RELEASE;
        // If the package lookup fails, versionCode keeps this default. versionName is assigned on
        // both branches, so the string always has all four parts.
        String versionCode = "UnknownVersionCode";
         String versionName;
        try {
            final PackageInfo packageInfo = applicationContext.getPackageManager()
                    .getPackageInfo(applicationContext.getPackageName(), 0);
            versionCode = String.valueOf(packageInfo.versionCode);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e, "Can't retrieve packageInfo in UserAgentInterceptor");
            versionName = "UnknownVersionName";
        }
        // Format is Android_<release>_<versionName>_<versionCode>. For example, release 9, name
        // 2.1 and code 42 give Android_9_2.1_42.
        this.userAgent = "Android_" + osVersion + "_" + versionName + "_" + versionCode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        // Removing first guarantees a single User-Agent value even if several were set upstream.
        final Request newRequest = originalRequest.newBuilder()
                .removeHeader("User-Agent")
                .header("User-Agent", userAgent)
                .build();

        return chain.proceed(newRequest);
    }

}
