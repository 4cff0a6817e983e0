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
            return uri.path
        }
        return try {
            val dir = File(context.cacheDir, DIR_NAME)
            if (!dir.exists()) dir.mkdirs()
            val target = File(dir, UUID.randomUUID().toString())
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

    companion object {
        private const val DIR_NAME = "shared"
    }
}
