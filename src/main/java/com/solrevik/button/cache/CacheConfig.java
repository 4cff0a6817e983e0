/*
 * Plain settings holder that ImageCache.initialize reads to override its cache defaults.
 */
package com.solrevik.button.cache;

public class CacheConfig {

    public String uniqueName;

    public int memoryCacheSize;

    public int diskCacheSize;

}
