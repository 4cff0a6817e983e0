/*
 * Builds the OkHttpClient used for the socket connection. It sets fixed connect, read and write
 * timeouts, a ping interval taken from the connection params and the platform's default TLS socket
 * factory. An interceptor forwards OkHttp log lines to Logger.
 */
package com.solvarel.network.socket;

import com.solvarel.common.Preconditions;
import com.jaldatro.common.logging.Logger;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public final class HttpClientFactory {

    public static OkHttpClient create(ConnectionParams params) {
        Preconditions.checkNotNull(params, "params");
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> log(message));
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(35000L, TimeUnit.MILLISECONDS)
                .readTimeout(90000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .pingInterval(params.getTimeoutMillis(), TimeUnit.MILLISECONDS)
                .sslSocketFactory((SSLSocketFactory)SSLSocketFactory.getDefault())
                .build();
    }

    private static void log(String message) {
        Logger.logMessage("OkHttpClient: %s", message);
    }
}
