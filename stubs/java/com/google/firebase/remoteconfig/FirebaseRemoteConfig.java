// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): a plain service
// stand-in. A fetch reads the values the project's replacement server holds (stubs/server/backend.py,
// GET /remoteconfig, by default at http://127.0.0.1:8080/remoteconfig; system property
// firebase.remoteconfig.url overrides it) on a background thread; activateFetched makes the last
// fetched values the active ones. A value never activated is the app's default. A fetch that can't
// reach the server fails, as the real one does offline.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseRemoteConfig {
    private static final String DEFAULT_URL = "http://127.0.0.1:8080/remoteconfig";
    private static final int TIMEOUT_MILLIS = 10000;

    private static FirebaseRemoteConfig instance;
    private static final Executor FETCHES = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config-fetch");
        thread.setDaemon(true);
        return thread;
    });

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        if (defaults != null) {
            this.defaults.putAll(defaults);
        }
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigSettings getInfo() {
        return settings;
    }

    /** Fetches the server's values; no cache is kept, so the expiration changes nothing. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.call(FETCHES, () -> {
            Map<String, String> values = download();
            synchronized (FirebaseRemoteConfig.this) {
                fetched = values;
            }
            return null;
        });
    }

    public Task<Void> fetch() {
        return fetch(0L);
    }

    /** True when fetched values were made the active ones; false when there were none to activate. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static Map<String, String> download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                System.getProperty("firebase.remoteconfig.url", DEFAULT_URL)).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote config fetch failed with HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject entries = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8))
                    .optJSONObject("entries");
            Map<String, String> values = new HashMap<>();
            if (entries != null) {
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, entries.getString(key));
                }
            }
            return values;
        } catch (org.json.JSONException e) {
            throw new IOException("Remote config answer is not JSON", e);
        } finally {
            connection.disconnect();
        }
    }
}
