package com.solrevik.button.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.db.model.MediaItem;
import com.solrevik.button.media.services.MediaScanner;
import com.solvarel.common.Preconditions;
import com.solvarel.common.StringUtils;
import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Map;

/**
 * Looks for a media file in the download cache, the upload cache and the download location, and
 * copies cached files into the download location.
 */
public final class MediaCacheUtils {

    /**
     * Проверяет, есть ли медиа элемент в кеше
     *
     * @param context    - Context
     * @param mediaItem - {@link MediaItem} медиа
     * @return <code>true</code>, если медиа в кеше, иначе <code>false</code>
     */
    public static boolean isMediaCached(Context context, @NonNull MediaItem mediaItem) {
        //Проверка нахождения медиа элемента в кеше
        //Директория, где хранятся медиа элементы в кеше
        final File downloadDir = MediaDownloader.getInstance(context).getCacheDir();
        // The cache file is found by mediaItem.getFileName(). Only a regular file counts, so a
        // directory with that name is not a hit.
        final File cached = new File(downloadDir, mediaItem.getFileName());
        if (cached.exists() && cached.isFile()) {
            return true;
        }

        //Следующая проверка - в директории кеша отправленных медиа
        final String mediaUploadDir = CacheUtils.getMediaUploadDir(context);
        // The upload cache is optional. An empty or null path skips this check.
        if (!StringUtils.isEmpty(mediaUploadDir)) {
            final File uploadedFile = new File(mediaUploadDir, mediaItem.getFileName());
            if (uploadedFile.exists() && uploadedFile.isFile()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true when the download file already exists or was just copied from a cache. Returns
     * false when a download has been started instead.
     */
    public static boolean ensureMediaAvailable(@NonNull Context context,
                                               @NonNull MediaItem mediaItem,
                                               @NonNull MediaScanner mediaScanner,
                                               @Nullable Map<Long, MediaItem> progressMap,
                                               @NonNull String bucket) {
        Preconditions.requireNonNull(context, "context");
        Preconditions.requireNonNull(mediaItem, "mediaItem");
        Preconditions.requireNonNull(mediaScanner, "androidMediaRepository");
        Preconditions.requireNonNull(bucket, "bucket");

        if (isDownloaded(mediaItem)) {
            Logger.debug("media item already downloaded: %s", mediaItem);
            return true;
        }

        //Если медиа элемент закэширован, то копируем его в папку для загрузок
        if (copyFromCache(context, mediaItem)) {
            Logger.debug("media item will be copied from cache: %s", mediaItem);
            // Only the copy path updates the media store here. The already-downloaded path and the
            // download path do not.
            mediaScanner.updateMediaStore(mediaItem);
            return true;
        }
        Logger.debug("media item will be downloaded: %s", mediaItem);

        // progressMap is optional. When given, the item is put under its id before the download
        // starts.
        if (null != progressMap) {
            progressMap.put(mediaItem.getId(), mediaItem);
        }
        MediaDownloader.getInstance(context).download(bucket, mediaItem, true);
        return false;
    }

    public static boolean isDownloaded(@NonNull MediaItem mediaItem) {
        final File downloadFile = MediaDownloader.getDownloadFile(mediaItem);
        boolean alreadySaved = downloadFile.exists() && downloadFile.isFile();
        Logger.debug("alreadySaved: %s, %s, %b", mediaItem, downloadFile, alreadySaved);
        return alreadySaved;
    }

    /**
     * Копирует fromFile в toFile, если fromFile существует.
     *
     * @param fromFile - исходный файл
     * @param toFile   - конечный файл
     * @return <code>true</code> - если <code>toFile</code> существует после копирования, иначе <code>false</code>
     */
    private static boolean copyIfExists(File fromFile, File toFile) {
        // The result depends only on toFile existing afterwards. A copy error is logged and the
        // incomplete toFile is removed, and a toFile that already existed also gives true.
        if (fromFile.exists()) {
            //В файл toFile записываются данные из fromFile
            try {
                copyFile(fromFile, toFile);
            } catch (IOException e) {
                Logger.debug(e);
                if (toFile.isFile() && !toFile.delete()) {
                    Logger.debug("Not deleted file: %s", toFile.getName());
                }
            }
        }

        return toFile.exists();
    }

    private static boolean copyFromCache(Context context, MediaItem mediaItem) {
        final File downloadFile = MediaDownloader.getDownloadFile(mediaItem);

        boolean copied = false;

        //Копирование из кеша загрузок
        File cacheDir = MediaDownloader.getInstance(context).getCacheDir();
        // A null or non-directory download cache is skipped, and the upload cache is tried next.
        if (cacheDir != null && cacheDir.isDirectory()) {
            copied = copyIfExists(new File(cacheDir, mediaItem.getFileName()), downloadFile);
            Logger.debug("copyMediaItemFromCacheToDownloads: from download cache: %s, %b", mediaItem, copied);
        }

        //Если файл не был скопирован, пробуем скопировать его из кеша отправленных медиа
        if (!copied) {
            final String mediaUploadDir = CacheUtils.getMediaUploadDir(context);

            // Only null is skipped here. isMediaCached also skips an empty path.
            if (mediaUploadDir != null) {
                copied = copyIfExists(new File(mediaUploadDir, mediaItem.getFileName()), downloadFile);
                Logger.debug("copyMediaItemFromCacheToDownloads: from upload cache: %s, %b", mediaItem, copied);
            }
        }

        return copied;
    }

    public static void copyFile(@NonNull File sourceFile, @NonNull File destFile) throws IOException {
        // A failure to create the file is only logged. Opening the output stream below still
        // throws if the file can't be written.
        if (!destFile.exists() && !destFile.createNewFile()) {
            Logger.debug("Not created file: %s", destFile.getName());
        }

        FileChannel in = null;
        FileChannel out = null;
        try {
            in = new FileInputStream(sourceFile).getChannel();
            out = new FileOutputStream(destFile).getChannel();
            // The output stream starts the destination empty, and transferFrom then writes up to
            // in.size() bytes from position 0.
            out.transferFrom(in, 0, in.size());
        } finally {
            // Both channels are closed even when opening the output fails after the input was
            // opened.
            MiscUtils.closeQuietly(in);
            MiscUtils.closeQuietly(out);
        }
    }
}
