/*
 * Implements SharingStorage. A uri with no scheme or the file scheme is not copied: its canonical
 * path is returned as is, unless it lies inside the app's data directory, which throws
 * SecurityException. Any other uri is read through the ContentResolver into a new randomly named
 * file under cacheDir/shared, and the copy's absolute path is returned. Read and write failures
 * are logged and give null.
 */
package com.solvarel.sharing.multisharing.data

import android.content.Context
import android.net.Uri
import com.jaldatro.common.logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Copies shared content into the app's cache ("shared" folder) before it is sent.
 */
class SendMessageHelperImpl(private val context: Context) : SharingStorage {

    override fun copyToLocal(uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") {
            val path = uri.path ?: return null
            // Canonical form resolves ".." and symbolic links, so a path such as dir/../x is
            // checked at its real location.
            val file = canonicalOrNull(File(path)) ?: return null
            val dataDir = canonicalOrNull(File(context.applicationInfo.dataDir)) ?: return null
            // Matching either the directory itself or a prefix ending in the separator catches
            // files inside it, while a sibling such as dataDir + "-x" does not match.
            if (file.path == dataDir.path || file.path.startsWith(dataDir.path + File.separator)) throw SecurityException("Shared file is in the app's private storage")
            return file.path
        }
        return try {
            val dir = File(context.cacheDir, DIR_NAME)
            if (!dir.exists()) dir.mkdirs()
            // A random UUID name keeps two copies, for instance of the same uri for two
            // recipients, from overwriting each other.
            val target = File(dir, UUID.randomUUID().toString())
            // A null stream returns null before the target file is created.
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source ->
                FileOutputStream(target).use { source.copyTo(it) }
            }
            target.absolutePath
        } catch (e: Exception) {
            Logger.exception(e)
            null
        }
    }

    /**
     * Failing to canonicalise makes copyToLocal return null rather than throw.
     */
    private fun canonicalOrNull(file: File): File? = try {
        file.canonicalFile
    } catch (e: Exception) {
        Logger.exception(e)
        null
    }

    companion object {
        private const val DIR_NAME = "shared"
    }
}
