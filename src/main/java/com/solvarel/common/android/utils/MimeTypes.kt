/*
 * Finds a URI's MIME type and checks whether a type's top-level part is image.
 */
package com.solvarel.common.android.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

object MimeTypes {

    fun getType(context: Context, uri: Uri): String? {
        // A content URI asks the content resolver, and an android.resource URI gets a generic
        // binary type. Anything else is guessed from the lowercased file extension and may come
        // back null.
        when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> return context.contentResolver.getType(uri)
            ContentResolver.SCHEME_ANDROID_RESOURCE -> return "application/octet-stream"
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uri.toString().toLowerCase()))
    }

    fun isImage(mimeType: String?) = "image" == getTopLevelType(mimeType)

    /**
     * Returns the text before the first slash, so image/png gives image. A null input gives null,
     * and a type with no slash throws.
     */
    private fun getTopLevelType(mimeType: String?): String? {
        if (mimeType == null) {
            return null
        }
        val index = mimeType.indexOf('/')
        if (index == -1) {
            throw IllegalArgumentException("Invalid mime type: $mimeType")
        }
        return mimeType.substring(0, index)
    }
}
