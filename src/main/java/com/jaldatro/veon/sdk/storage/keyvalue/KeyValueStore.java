package com.jaldatro.veon.sdk.storage.keyvalue;

/**
 * Implementations of this interface store data per key.
 */
public interface KeyValueStore {
    /**
     *
     * @param key which corresponds the data stored. Cannot be null.
     * @return the data that corresponds the key. If the key is not associated with any data, the
     *         function returns 'null'.
     */
    String getString(String key);

    /**
     *
     * @param key which corresponds the data stored. Cannot be null.
     * @return the boolean associated with the given key. If none, returns 'false'
     */
    Boolean getBoolean(String key);

    /**
     *  Set string value of key in database
     *
     * @param key which corresponds the data stored. Cannot be null.
     * @param value gets stored for the given key.
     */
    void putString(String key, String value);

    /**
     *  Set boolean value of key in database
     *
     * @param key which corresponds the data stored. Cannot be null.
     * @param value gets stored for the given key.
     */
    void putBoolean(String key, Boolean value);

    /**
     *
     * @param key which corresponds the data stored. Cannot be null.
     */
    void remove(String key);


}
