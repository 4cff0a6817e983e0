/*
 * OkHttp interceptor that tags every request with an installation id header. The constructor reads
 * the id once from the key-value store under "installation-id". If none is stored, it generates a
 * random UUID and stores it, so later instances built on the same store send the same value.
 */
package com.jaldatro.veon.sdk.retrofit;

import java.io.IOException;
import java.util.UUID;

import com.jaldatro.veon.sdk.storage.keyvalue.KeyValueStore;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AppInstallationInterceptor implements Interceptor {

    private final KeyValueStore storage;
    /**
     * Fixed after construction; intercept only reads it.
     */
    private String installationId;

    public AppInstallationInterceptor(final KeyValueStore _storage) {
        this.storage = _storage;
        this.installationId = loadInstallationId();
    }

    // reads the stored installation id, creating and storing a new one on first use
    private String loadInstallationId() {
        // This assigns the field as a side effect, and the constructor then assigns the returned
        // value again.
        installationId = storage.getString("installation-id");
        if (installationId == null) {
            installationId = UUID.randomUUID().toString();
            storage.putString("installation-id", installationId);
        }
        return installationId;
    }

    @Override
    public Response intercept(final Chain _chain) throws IOException {
        // Removing first and then setting leaves exactly one installation id header, replacing any
        // the caller set.
        return _chain.proceed(_chain.request().newBuilder().removeHeader("x-veon-app-installationid").header("x-veon-app-installationid", installationId).build());
    }

}
