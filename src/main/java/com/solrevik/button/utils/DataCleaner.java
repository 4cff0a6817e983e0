package com.solrevik.button.utils;

import android.content.Context;

/**
 * Removes the signed-out user's local files: the caches and the files the app keeps for the user
 * (received and sent media). Preferences and databases are cleared by their own owners.
 */
public final class DataCleaner {

    private DataCleaner() {
    }

    public static void clearLocalData(Context context) {
        CacheUtils.clearCache(context);
        CacheUtils.deleteContents(context.getFilesDir());
        CacheUtils.deleteContents(context.getExternalFilesDir(null));
    }
}
