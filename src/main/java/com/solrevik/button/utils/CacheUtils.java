package com.solrevik.button.utils;

import android.content.Context;

import java.io.File;

/**
 * Clearing of the app's cached files (downloaded media, thumbnails, image caches), in the
 * internal and the external cache directory.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /**
     * Deletes everything below both cache directories; the directories themselves stay. A file
     * that can't be deleted is skipped.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            //noinspection ResultOfMethodCallIgnored
            child.delete();
        }
    }
}
