/*
 * KeyValueStore backed by the private SharedPreferences file appData, opened from the application
 * context. One Editor is created in the constructor and reused by every write. Each put or remove
 * calls apply, which updates memory at once and writes to disk asynchronously. Reading an absent
 * key logs a warning and returns null or false.
 */
package com.jaldatro.veon.sdk.storage.keyvalue;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvarel.common.Preconditions;
import com.jaldatro.common.logging.Logger;

/**
 * An implementation of {@link KeyValueStore} that uses SharedPreferences as backend.
 */
public final class SharedPrefsStore implements KeyValueStore {

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public SharedPrefsStore(Context context){
        Context appContext = Preconditions.requireNonNull(context, "context").getApplicationContext();

        this.prefs = appContext.getSharedPreferences("appData", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }


    @Override
    public String getString(String key) {
        // A null key throws. An absent key is only logged, and the null default is still returned.
        Preconditions.requireNonNull(key);
        if(!prefs.contains(key)){
            Logger.warn("Key wasn't present in the save data.");
        }
        return prefs.getString(key, null);
    }

    @Override
    public Boolean getBoolean(String key) {
        Preconditions.requireNonNull(key);
        if(!prefs.contains(key)){
            Logger.warn("Key wasn't present in the save data.");
        }
        // If the key holds a non-boolean value, SharedPreferences.getBoolean throws
        // ClassCastException.
        return prefs.getBoolean(key, false);
    }

    @Override
    public void putString(String key, String value) {
        Preconditions.requireNonNull(key);
        // SharedPreferences treats a null string value the same as removing the key.
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public void putBoolean(String key, Boolean value) {
        Preconditions.requireNonNull(key);
        // The Boolean is unboxed, so a null value throws NullPointerException here.
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public void remove(String key) {
        Preconditions.requireNonNull(key);
        editor.remove(key);
        editor.apply();
    }

}
