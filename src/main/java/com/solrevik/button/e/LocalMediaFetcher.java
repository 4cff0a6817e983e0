package com.solrevik.button.e;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.cache.ImageCache;
import com.solrevik.button.utils.MiscUtils;
import com.solvarel.common.Preconditions;
import com.solvarel.common.StringUtils;
import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Fetches a media file from local cache or upload directory.
 * <p/>
 * The uploading file has priority over cached one.
 * <p/>
 * Searches for local file at construction, does not need canceling.
 * Clients must call {@code hasLocalFile()} prior to using {@code loadData()}.
 */
public class LocalMediaFetcher implements DataFetcher<InputStream> {

    private final Context context;
    private final Uri uri;
    private final File file;
    private InputStream stream;

    /**
     * Null context or Uri is rejected. The local search runs once here and its result is fixed for
     * this fetcher.
     */
    LocalMediaFetcher(Context context, Uri model) {
        Preconditions.checkNotNull(context, "context");
        Preconditions.checkNotNull(model, "uri");

        uri = model;
        this.context = context;
        file = findLocalFile();
    }

    @Override
    public void cleanup() {
        MiscUtils.closeQuietly(stream);
        stream = null;
    }

    @Override
    public void cancel() {
    }

    @Override
    public String getId() {
        return uri.toString();
    }

    boolean hasLocalFile() {
        return file != null;
    }

    /**
     * Only valid when hasLocalFile is true; with no file, new FileInputStream(null) throws
     * NullPointerException.
     */
    @Override
    public InputStream loadData(Priority priority) throws FileNotFoundException {
        stream = new FileInputStream(file);
        return stream;
    }

    /**
     * Tries to find a local picture.
     * First it tries Button's upload directory, and if fails uses the picture cache.
     *
     * @return file found, or null
     */
    private File findLocalFile() {
        String resourceName = uri.toString();
        String bucket = null;
        if ("buttonMediaId".equals(uri.getScheme())) {
            bucket = uri.getAuthority();
            resourceName = uri.getQueryParameter("id");
        }
        Logger.info("START LOADING: %s, %s", bucket, resourceName);
        // A blank name, including a missing id parameter, means no local file, so the factory
        // falls back to the remote fetcher.
        if (StringUtils.isBlank(resourceName)) {
            return null;
        }
        //at first tries the upload dir
        File fileFromUploadCache = findUploadFile(resourceName);
        if (fileFromUploadCache != null) {
            Logger.debug("Found in upload cache");
            return fileFromUploadCache;
        }
        //another attempt to find the picture, searching the app cache
        File fileFromCache = findCachedFile(resourceName);
        if (fileFromCache != null) {
            Logger.debug("Found in cache");
            return fileFromCache;
        }
        return null;
    }

    private File findUploadFile(String resourceName) {
        String dir = CacheUtils.getMediaUploadDir(context);
        if (!TextUtils.isEmpty(dir)) {
            File file = new File(dir, resourceName);
            // Only regular files count; a directory with the same name is skipped.
            if (file.exists() && file.isFile()) {
                return file;
            }
        }
        return null;
    }

    private static File findCachedFile(String resourceName) {
        ImageCache cache = ImageCache.getInstance(null);
        File file = cache.get(resourceName);
        // A cache entry whose file is gone from disk is treated as missing.
        if (file != null && file.exists() && file.isFile()) {
            return file;
        }
        return null;
    }
}
