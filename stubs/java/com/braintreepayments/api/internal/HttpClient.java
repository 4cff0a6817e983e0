// Stand-in for Braintree's core module (com.braintreepayments.api:core 2.22.0), which the build does not hold:
// the HTTP client of the gateway clients (configuration, tokenizing): each request runs on a worker thread
// and its answer goes to the callback on the main thread.
package com.braintreepayments.api.internal;

import android.os.Handler;
import android.os.Looper;

import com.braintreepayments.api.exceptions.AuthorizationException;
import com.braintreepayments.api.exceptions.UnexpectedException;
import com.braintreepayments.api.exceptions.UnprocessableEntityException;
import com.braintreepayments.api.interfaces.HttpResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpClient {
    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mThreadPool = Executors.newCachedThreadPool();
    private String mUserAgent = "braintree/core";
    private SSLSocketFactory mSSLSocketFactory;
    protected String mBaseUrl = "";

    public HttpClient() {
    }

    public HttpClient setUserAgent(String userAgent) {
        mUserAgent = userAgent;
        return this;
    }

    public HttpClient setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        mSSLSocketFactory = sslSocketFactory;
        return this;
    }

    public HttpClient setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl == null ? "" : baseUrl;
        return this;
    }

    public void get(final String path, final HttpResponseCallback callback) {
        request("GET", path, null, callback);
    }

    public void post(final String path, final String data, final HttpResponseCallback callback) {
        request("POST", path, data, callback);
    }

    /** Posts data and returns the answer, on the calling thread. */
    public String post(String path, String data) throws Exception {
        return send("POST", path, data);
    }

    private void request(final String method, final String path, final String data, final HttpResponseCallback callback) {
        if (path == null) {
            postCallbackOnMainThread(callback, new IllegalArgumentException("Path cannot be null"));
            return;
        }
        mThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    postCallbackOnMainThread(callback, send(method, path, data));
                } catch (Exception e) {
                    postCallbackOnMainThread(callback, e);
                }
            }
        });
    }

    private String send(String method, String path, String data) throws Exception {
        HttpURLConnection connection = init(path.startsWith("http") ? path : mBaseUrl + path);
        try {
            connection.setRequestMethod(method);
            if (data != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data.getBytes(StandardCharsets.UTF_8));
                }
            }
            return parseResponse(connection);
        } finally {
            connection.disconnect();
        }
    }

    protected HttpURLConnection init(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection && mSSLSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(mSSLSocketFactory);
        }
        connection.setRequestProperty("User-Agent", mUserAgent);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        return connection;
    }

    /** The answer's body; 401 and 422 answers as the gateway's errors, other failures as unexpected. */
    protected String parseResponse(HttpURLConnection connection) throws Exception {
        int code = connection.getResponseCode();
        boolean ok = code >= 200 && code < 300;
        String body = read(ok ? connection.getInputStream() : connection.getErrorStream());
        if (ok) return body;
        if (code == 401) throw new AuthorizationException(body);
        if (code == 422) throw new UnprocessableEntityException(body);
        throw new UnexpectedException("HTTP " + code + ": " + body);
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    protected void postCallbackOnMainThread(final HttpResponseCallback callback, final String response) {
        if (callback == null) return;
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.success(response);
            }
        });
    }

    protected void postCallbackOnMainThread(final HttpResponseCallback callback, final Exception exception) {
        if (callback == null) return;
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.failure(exception);
            }
        });
    }
}
