package com.solvarel.network.socket;

import com.solvarel.common.Preconditions;
import com.jaldatro.common.logging.Logger;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.x;

public final class HttpClientFactory {

    public static x create(ConnectionParams params) {
        // A null params is rejected before anything is built.
        Preconditions.checkNotNull(params, "params");
        // Every HTTP log line is routed to Logger with an "OkHttpClient: " prefix.
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> log(message));
        // Three timeouts are fixed at 35 s, 90 s and 30 s, and only the fourth comes from params.
        return new x.a_2()
                .a(interceptor)
                .a(35000L, TimeUnit.MILLISECONDS)
                .b(90000L, TimeUnit.MILLISECONDS)
                .c(30000L, TimeUnit.MILLISECONDS)
                .d(params.getTimeoutMillis(), TimeUnit.MILLISECONDS)
                .a((SSLSocketFactory)SSLSocketFactory.getDefault())
                .a();
    }

    private static void log(String message) {
        Logger.logMessage("OkHttpClient: %s", message);
    }
}
