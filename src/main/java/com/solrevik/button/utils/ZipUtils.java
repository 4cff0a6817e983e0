/*
 * Unpacks a zip file on disk into a folder by streaming each entry through one shared buffer into
 * its own file. The input stream is opened once and closed in the finally block, and each output
 * file is closed before the next entry is read.
 */
package com.solrevik.button.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip archive helpers.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Extracts the archive into the folder and returns the names of the extracted files (paths
     * inside the archive), in archive order; entries that would land outside the folder are
     * skipped. Null when the archive cannot be read.
     */
    public static List<String> unzip(final String zipPath, final String targetDir) {
        final File target = new File(targetDir);
        if (!target.isDirectory() && !target.mkdirs()) {
            return null;
        }
        final List<String> names = new ArrayList<>();
        ZipInputStream in = null;
        try {
            in = new ZipInputStream(new FileInputStream(zipPath));
            // The trailing separator stops a sibling folder such as /data/outside from matching
            // the prefix /data/out.
            final String targetPath = target.getCanonicalPath() + File.separator;
            final byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                final File file = new File(target, entry.getName());
                // An entry like ../x canonicalises to a path outside the folder, so it is skipped
                // and left out of the result.
                if (!file.getCanonicalPath().startsWith(targetPath)) {
                    continue;
                }
                // Directory entries are created but not listed in the result.
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                final File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory()) {
                    parent.mkdirs();
                }
                OutputStream out = null;
                try {
                    out = new BufferedOutputStream(new FileOutputStream(file));
                    int read;
                    // read returns -1 at the end of the current entry, so this loop copies one
                    // entry only.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    MiscUtils.closeQuietly(out);
                }
                names.add(entry.getName());
            }
            return names;
        } catch (IOException e) {
            return null;
        } finally {
            MiscUtils.closeQuietly(in);
        }
    }
}
