/*
 * Key-to-file cache contract: put stores a file's data under a key and get returns a file for that
 * key.
 */
package com.solrevik.button.cache;

import java.io.File;

public interface FileCache {

    void put(String key, File value);

    File get(String key);

}
