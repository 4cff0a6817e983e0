package com.solrevik.button.media.services;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.solrevik.button.db.model.MediaItem;
import com.solrevik.button.utils.MediaDownloader;

import java.io.File;

/**
 * Tells the system media store about media files the app saved, so that galleries show them.
 */
public class MediaScanner {

    private final Context context;

    public MediaScanner(final Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Scans the downloaded file of the item, when it exists.
     */
    public void updateMediaStore(final MediaItem item) {
        final File file = MediaDownloader.getDownloadFile(item);
        if (file != null && file.isFile()) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }
}
