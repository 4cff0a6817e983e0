/*
 * Process-wide cache with two layers: an in-memory LruCache of bitmaps measured in kilobytes and a
 * DiskLruCache opened on a single background thread. getInstance runs initialize once, which
 * builds the memory layer at once and queues opening of the disk layer. The lock object guards the
 * disk cache and the loading flag: get waits on it until opening has finished, while put and
 * putBitmap skip the disk write if the cache is not open yet. Disk entries are stored under the
 * MD5 of the key, memory entries under the raw key.
 */
package com.solrevik.button.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.BitmapCompat;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCache implements FileCache {

    /**
     * Disk copies from putBitmap are written as JPEG at quality 70, which drops any transparency.
     */
    private static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private static final ImageCache instance = new ImageCache();

    /**
     * Heap limit in kilobytes; an eighth of it is the default memory budget, so a 256 MB heap
     * gives 262144 KB and a 32768 KB cache.
     */
    private final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);

    private final int defaultMemoryCacheSize = maxMemoryKb / 8;

    /**
     * Monitor for diskCache, cacheDir and loading, and the object get waits on until the
     * background open calls notifyAll.
     */
    private final Object lock = new Object();

    /**
     * Set by getInstance after initialize returns and again by the background task once the disk
     * open finishes.
     */
    private boolean initialized;

    // Stays true until the disk cache initialization has finished
    private boolean loading = true;

    private CacheConfig config;

    /**
     * One worker thread, so disk opens queued by repeated initialize calls run one after another,
     * off the caller's thread.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    // 1 when the disk cache was opened, 2 when opening it failed
    private int initStatus;

    private LruCache<String, Bitmap> memoryCache;

    private com.jakewharton.disklrucache.DiskLruCache diskCache;

    private File cacheDir;

    public static synchronized ImageCache getInstance(Context context) {
        // initialized turns true once initialize has returned, so repeated calls before the
        // background task completes do not run initialize again.
        if (!instance.initialized) {
            try {
                instance.initialize(context, null);
                instance.initialized = true;
            } catch (Exception ex) {
                Logger.logException(ex);
                // A failed attempt leaves initialized false, so this call returns null and the
                // next one retries.
                instance.initialized = false;
                return null;
            }
        }
        return instance;
    }

    /**
     * Memory sizes are in kilobytes to match sizeOf, so config.memoryCacheSize is taken as bytes
     * and divided: 4194304 becomes 4096. diskCacheSize stays in bytes with a 250 MB default;
     * non-positive or empty config values keep the defaults.
     */
    public void initialize(Context context, CacheConfig config) throws Exception {
        if (context == null) {
            throw new Exception("Context MUST be NOT null");
        }
        // The queued task keeps the application context rather than the one passed in.
        final Context applicationContext = context.getApplicationContext();

        this.config = config;

        int memoryCacheSize = defaultMemoryCacheSize;
        int diskCacheSize = 250 * 1024 * 1024;
        String uniqueName = "lru_cache";

        if (config != null) {
            if (config.memoryCacheSize > 0) {
                memoryCacheSize = config.memoryCacheSize / 1024;
            }

            if (config.diskCacheSize > 0) {
                diskCacheSize = config.diskCacheSize;
            }

            if (!TextUtils.isEmpty(config.uniqueName)) {
                uniqueName = config.uniqueName;
            }
        }

        memoryCache = new BitmapLruCache(memoryCacheSize);
        initDiskCacheAsync(applicationContext, diskCacheSize, uniqueName);
    }

    private void initDiskCacheAsync(final Context context, final int cacheSize, final String uniqueName) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Holding lock across the open makes get block until the outcome is recorded;
                // openDiskCache takes the same monitor again, which Java allows.
                synchronized (lock) {
                    boolean ok = openDiskCache(context, cacheSize, uniqueName);
                    loading = false;
                    lock.notifyAll();
                    if (ok) {
                        initStatus = 1;
                    } else {
                        initStatus = 2;
                    }
                    initialized = true;
                }
            }
        });
    }

    /**
     * Leaves an already open cache in place; otherwise picks the directory, caps the size by
     * getAvailableSize and opens it. Every path clears loading and notifies, so threads waiting in
     * get wake even when opening fails.
     */
    private boolean openDiskCache(Context context, final int cacheSize, String uniqueName) {
        synchronized (lock) {
            if (diskCache == null || diskCache.isClosed()) {
                cacheDir = CacheUtils.getDiskCacheDir(context, uniqueName, cacheSize);
                if (cacheDir != null) {
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }

                    long usableSpace = CacheUtils.getAvailableSize(cacheDir);
                    // Takes the smaller value: asking for 250 MB with 100 MB available opens a 100
                    // MB cache.
                    long diskCacheMaxSize = usableSpace > cacheSize ? cacheSize : usableSpace;
                    try {
                        // App version 1 and one value per entry, so edits write index 0 and get
                        // finds the data as the key plus ".0".
                        diskCache = com.jakewharton.disklrucache.DiskLruCache.open(cacheDir, 1, 1, diskCacheMaxSize);
                        loading = false;
                        lock.notifyAll();
                        return true;
                    } catch (IOException e) {
                        Logger.logException(e);
                    }
                }
            }
            loading = false;
            lock.notifyAll();
            return false;
        }
    }

    private class BitmapLruCache extends LruCache<String, Bitmap> {

        BitmapLruCache(final int maxSize) {
            super(maxSize);
        }

        @TargetApi(12)
        @Override
        protected int sizeOf(final String key, final Bitmap bitmap) {
            // Rounds down to whole kilobytes with a floor of 1: a 100x100 ARGB_8888 bitmap of
            // 40000 bytes counts as 39, a 500-byte one as 1.
            int bitmapSize = BitmapCompat.getAllocationByteCount(bitmap);
            final int kb = bitmapSize / 1024;
            // The cache size will be measured in kilobytes rather than
            // number of items.
            return kb == 0 ? 1 : kb;
        }
    }

    /**
     * Checks only the disk layer, under the hashed key; the snapshot is closed so the entry is not
     * held open.
     */
    public boolean contains(String uri) {
        final String key = CacheUtils.hashKey(uri);
        boolean contains = false;
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = diskCache.get(key);
            if (snapshot != null) {
                contains = true;
            }
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
        return contains;
    }

    /**
     * Copies an existing file's bytes into the disk entry for key; null arguments, a missing file
     * or an unopened cache make it do nothing.
     */
    @Override
    public void put(String key, File sourceFile) {
        if (key == null || sourceFile == null || !sourceFile.exists()) {
            return;
        }
        // Holding lock for the whole copy serializes disk writes and makes get wait behind them.
        synchronized (lock) {
            if (diskCache != null) {
                final String cacheKey = CacheUtils.hashKey(key);
                com.jakewharton.disklrucache.DiskLruCache.Editor editor = null;
                FileChannel inChannel = null;
                WritableByteChannel outChannel = null;
                OutputStream out = null;
                FileInputStream fis = null;
                try {
                    // DiskLruCache returns null while another edit of the same entry is in
                    // progress, and then nothing is written.
                    editor = diskCache.edit(cacheKey);
                    if (editor != null) {
                        out = editor.newOutputStream(0);
                        outChannel = Channels.newChannel(out);
                        fis = new FileInputStream(sourceFile);
                        inChannel = fis.getChannel();
                        inChannel.transferTo(0, inChannel.size(), outChannel);
                        editor.commit();
                    }
                } catch (IOException e) {
                    Logger.logException(e);
                    if (editor != null) {
                        try {
                            // The failure path ends the edit with abort() rather than commit(); a failure
                            // there is only logged.
                            editor.abort();
                        } catch (IOException e1) {
                            Logger.logException(e1);
                        }
                    }
                } finally {
                    if (inChannel != null) {
                        try {
                            inChannel.close();
                        } catch (IOException e) {
                            Logger.logException(e);
                        }
                    }
                    if (outChannel != null) {
                        try {
                            outChannel.close();
                        } catch (IOException e) {
                            Logger.logException(e);
                        }
                    }
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            Logger.logException(e);
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            Logger.logException(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * The memory layer takes the bitmap under the raw key even before the disk cache opens; the
     * disk copy goes under the hashed key.
     */
    public void putBitmap(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        if (memoryCache != null) {
            memoryCache.put(key, bitmap);
        }
        synchronized (lock) {
            if (diskCache != null) {
                final String cacheKey = CacheUtils.hashKey(key);
                com.jakewharton.disklrucache.DiskLruCache.Editor editor = null;
                OutputStream out = null;
                try {
                    editor = diskCache.edit(cacheKey);
                    if (editor != null) {
                        out = editor.newOutputStream(0);
                        bitmap.compress(compressFormat, 70, out);
                        editor.commit();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (editor != null) {
                        try {
                            editor.abort();
                        } catch (IOException e1) {
                            Logger.logException(e1);
                        }
                    }
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            Logger.logException(e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public File get(String uri) {
        final String key = CacheUtils.hashKey(uri);
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = null;
        File value;
        synchronized (lock) {
            while (loading) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Logger.logException(e);
                    // Restores the interrupt flag so callers further up still see it.
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            if (diskCache != null) {
                try {
                    snapshot = diskCache.get(key);
                    if (snapshot == null) {
                        return null;
                    }

                    // The snapshot is closed in finally before the caller uses this path, so the
                    // file stays subject to later eviction by the cache.
                    value = new File(diskCache.getDirectory(), key + ".0");
                    return value;
                } catch (IOException e) {
                    Logger.logException(e);
                } finally {
                    if (snapshot != null) {
                        snapshot.close();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks only in memory, under the raw key as given to putBitmap; returns null when the bitmap
     * was evicted or initialize never ran.
     */
    public Bitmap getBitmap(String key) {
        if (memoryCache != null) {
            return memoryCache.get(key);
        }
        return null;
    }

}
