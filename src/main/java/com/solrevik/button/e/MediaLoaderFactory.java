package com.solrevik.button.e;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.InputStream;

/**
 * Picture loader for Glide library.
 * <p/>
 * Tries to get picture from local cache first, and if fails, fetches it from remote S3 host.
 */
public class MediaLoaderFactory implements StreamModelLoader<Uri> {

    private final Context context;

    public MediaLoaderFactory(Context context) {
        // Keeps the application context, so the factory holds no shorter-lived context.
        this.context = context.getApplicationContext();
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(Uri uri, int width, int height) {
        // The file system lookup happens here, on the calling thread, when the fetcher is created.
        LocalMediaFetcher local = new LocalMediaFetcher(context, uri);
        if (!local.hasLocalFile()) {
            // fall back to remote file
            return new SignedUrlFetcher(uri);
        }
        return local;
    }

}
