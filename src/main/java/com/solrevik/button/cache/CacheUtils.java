/*
 * Static helpers for choosing and sizing cache directories, hashing cache keys and copying bytes
 * into files. getDiskCacheDir picks external or internal cache storage using getAvailableSize,
 * which adds the recursive size from getSize to the free space found on the nearest existing
 * ancestor. getOrCreateFile builds on getDiskCacheDir for a fixed subdirectory, writeStreamToFile
 * writes into the folder from getMediaUploadDir, and md5 turns arbitrary keys into fixed-length
 * hex names. No state is kept between calls.
 */
package com.solrevik.button.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Environment;

import com.solvarel.common.Preconditions;
import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class CacheUtils {

    public static boolean isExternalStorageAvailable() {
        return !Environment.isExternalStorageRemovable() || // if removable then...
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); // is it available currently?
    }

    /**
     * Counts the directory's current contents as reusable space, so a 30 MB request with 20 MB
     * free and 15 MB already cached passes (35 > 30); an exact tie fails.
     */
    private static boolean hasEnoughSpace(long neededSize, File cacheDir) {
        return getAvailableSize(cacheDir) > neededSize;
    }

    /**
     * Returns a uniqueName subdirectory of the external cache when external storage is available,
     * an external cache dir exists and it can hold customCacheSize bytes; otherwise the same name
     * under internal cache storage. The directory is not created here, so callers must mkdirs it.
     */
    public static File getDiskCacheDir(Context context, String uniqueName, long customCacheSize) {
        Preconditions.requireNonNull(context, "context");
        Preconditions.requireNonNull(uniqueName, "uniqueName");

        File mediaCacheDir;
        File cacheDir;
        if (isExternalStorageAvailable()) {
            mediaCacheDir = context.getExternalCacheDir();
            if (mediaCacheDir != null) {
                cacheDir = new File(mediaCacheDir, uniqueName);
                if (hasEnoughSpace(customCacheSize, cacheDir)) {
                    return cacheDir;
                }
            }
        }
        mediaCacheDir = context.getCacheDir();
        cacheDir = new File(mediaCacheDir, uniqueName);
        return cacheDir;
    }

    /**
     * Returns the absolute path of the external media_upload_cache folder with a trailing
     * separator, ready for concatenation, or null when external storage is unusable or the folder
     * cannot be made.
     */
    public static String getMediaUploadDir(Context context) {
        Preconditions.requireNonNull(context, "context");
        File uploadFile = null;
        if (isExternalStorageAvailable()) {
            final File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                uploadFile = new File(cacheDir, "media_upload_cache");
            }
        }

        // mkdirs returns false for a folder that already exists, so the exists and isDirectory
        // check keeps an existing folder usable.
        if (uploadFile != null && (uploadFile.mkdirs() || (uploadFile.exists() && uploadFile.isDirectory()))) {
            return uploadFile.getAbsolutePath() + File.separator;
        }
        return null;
    }

    // Size of the directory contents plus the space still usable on its volume
    @TargetApi(9)
    public static long getAvailableSize(File cacheDir) {
        final long usable = getSize(cacheDir);
        // getUsableSpace reports 0 for a path that does not exist yet, so the walk climbs to the
        // nearest existing ancestor; with no existing ancestor only the contents count.
        File existing = cacheDir;
        while (existing != null && !existing.exists()) {
            existing = existing.getParentFile();
        }
        return (existing != null ? existing.getUsableSpace() : 0) + usable;
    }

    /**
     * Recursively sums the lengths of all files below cacheDir; a plain file yields its own length
     * and a missing path yields 0.
     */
    private static long getSize(File cacheDir) {
        if (cacheDir == null) {
            return 0;
        }

        long size = 0;
        if (cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    size += getSize(file);
                } else {
                    size += file.length();
                }
            }
        } else {
            size = cacheDir.length();
        }
        return size;
    }

    /**
     * Maps any key to a 32-character lowercase hex MD5, usable as a disk cache entry name; a null
     * key becomes an empty string.
     */
    public static String hashKey(String key) {
        return md5(key);
    }

    public static synchronized String md5(String string) {
        if (string == null) {
            return "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            byte[] bytes;
            try {
                bytes = string.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                bytes = string.getBytes();
            }

            if (messageDigest != null) {
                messageDigest.reset();
                messageDigest.update(bytes, 0, bytes.length);
            } else {
                return "";
            }

            byte[] digest = messageDigest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF maps a negative byte into 0 to 255 (byte -1 becomes 255,
                // "ff"), and the loop pads single digits, so 0x0A becomes "0a" and every byte
                // yields exactly two characters.
                String hex = Integer.toHexString(0xFF & b);
                while (hex.length() < 2) {
                    hex = '0' + hex;
                }
                builder.append(hex);
            }

            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.logException(e);
            return "";
        }
    }

    /**
     * Ensures a file named filename exists in the loadBitmap cache subdirectory, external only if
     * 30 MB fits there, and returns it; an existing file is returned as is, and null means the
     * directory or file could not be created.
     */
    public static File getOrCreateFile(Context context, String filename) {
        File file = CacheUtils.getDiskCacheDir(context, "loadBitmap", 30 * 1024 * 1024);
        if (!file.exists() && !file.mkdirs()) {
            Logger.logMessage("Disk cache dir not created.");
            return null;
        }

        file = new File(file.getPath(), filename);
        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    Logger.logMessage("Media file not created: %s", filename);
                    return null;
                }
            } catch (IOException e) {
                Logger.logException(e);
                return null;
            }
        }

        return file;
    }

    /**
     * Copies the stream in 8 KB chunks into fileName inside the media upload folder and returns
     * that file, or null after an IOException; the caller keeps ownership of inputStream, which is
     * read to its end but not closed here.
     */
    public static File writeStreamToFile(Context context, InputStream inputStream, String fileName) {
        Preconditions.requireNonNull(context, "context");
        Preconditions.requireNonNull(inputStream, "inputStream");
        Preconditions.requireNonNull(fileName, "fileName");
        int bufferSize = 1024 * 8;
        FileOutputStream outputStream = null;
        try {
            File uploadFile = new File(getMediaUploadDir(context), fileName);
            outputStream = new FileOutputStream(uploadFile);
            byte[] buffer = new byte[bufferSize];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return uploadFile;
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
        }
        return null;
    }

    /**
     * Writes output as a zip holding a single entry, entryName, with the bytes of the file at path
     * fileName; returns true once the entry is written and false when opening or copying fails.
     */
    public static boolean zipFile(String fileName, String entryName, File output) {
        int BUFFER = 8 * 1024;
        ZipOutputStream zipOut = null;
        FileInputStream fi = null;
        try {
            FileOutputStream dest = new FileOutputStream(output);
            zipOut = new ZipOutputStream(dest);
            byte data[] = new byte[BUFFER];
            ZipEntry entry = new ZipEntry(entryName);
            zipOut.putNextEntry(entry);
            fi = new FileInputStream(fileName);
            int count;
            while ((count = fi.read(data)) > 0) {
                zipOut.write(data, 0, count);
            }
            // closeEntry finishes the entry here; the archive itself is completed when zipOut is
            // closed in the finally block, after the result is chosen, so a failure there is only
            // logged.
            zipOut.flush();
            fi.close();
            zipOut.closeEntry();
            return true;
        } catch (FileNotFoundException e) {
            Logger.logException(e);
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            if (fi != null) {
                try {
                    fi.close();
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
            if (zipOut != null) {
                try {
                    zipOut.close();
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
        }

        return false;
    }
}
