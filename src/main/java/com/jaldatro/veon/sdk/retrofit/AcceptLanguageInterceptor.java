/*
 * OkHttp interceptor that puts the language code of the app's current locale, as ResourceUtils
 * reports it, into the Accept-Language header of every request.
 */
package com.jaldatro.veon.sdk.retrofit;

import android.content.Context;

import com.solvarel.common.Preconditions;
import com.solvarel.common.android.view.ResourceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AcceptLanguageInterceptor implements Interceptor {

    private final Context appContext;

    public AcceptLanguageInterceptor(final Context _context) {
        // Only the application context is kept, so a shorter-lived context passed in is not held.
        appContext = Preconditions.requireNonNull(_context, "context").getApplicationContext();
    }

    @Override
    public Response intercept(final Chain _chain) throws IOException {
        // header() replaces any Accept-Language value the caller already set.
        return _chain.proceed(_chain.request().newBuilder().header("Accept-Language", ResourceUtils.getLocale(appContext).getLanguage()).build());
    }
}
