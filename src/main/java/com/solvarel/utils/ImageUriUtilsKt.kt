/*
 * Copies an image from a content or file Uri into a local file, and can bake its EXIF orientation
 * into the pixels. copyUriToLocalFile first resolves a filesystem path through
 * tryGetLocalPathFromUri, because ExifInterface and BitmapFactory here read from a path, not a
 * stream. With a path, applyExifInfoIfNecessary decodes the file, rotateBitmap transforms it, and
 * the result is written as JPEG. Whenever that step reports false, the opened input stream is
 * copied byte for byte instead. getMimeTypeFromUri is a separate content-resolver lookup.
 */
package com.solvarel.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import com.jaldatro.common.logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

fun copyUriToLocalFile(context: Context, inputUri: Uri, outputFileUri: Uri, ignoreExif: Boolean) {
    // Resolved before any file is touched; null (a remote value, an unsupported scheme or a failed
    // lookup) forces the raw-copy branch below.
    val inputFilePath = tryGetLocalPathFromUri(context, inputUri)

    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
    try {
        val outputFile = File(outputFileUri.path)
        // Creates any missing parent directories; createNewFile leaves an existing file in place,
        // and FileOutputStream then truncates it.
        outputFile.parentFile.mkdirs()
        outputFile.createNewFile()

        inputStream = context.contentResolver.openInputStream(inputUri)!!.buffered()
        outputStream = FileOutputStream(outputFile).buffered()
        // Falls back to a plain copy when the EXIF orientation was not applied
        if (ignoreExif || inputFilePath == null || !applyExifInfoIfNecessary(inputFilePath, outputStream)) {
            inputStream.copyTo(outputStream)
        }
    } catch (e: Throwable) {
        inputStream?.close()
        outputStream?.close()
        throw e
    }
    inputStream.close()
    outputStream.close()
}

private const val ROTATE_DEGREES_CW_90 = 90
private const val ROTATE_DEGREES_180 = 180
private const val ROTATE_DEGREES_CCW_90 = -90

private const val URI_SCHEME_HTTP = "http://"
private const val URI_SCHEME_HTTPS = "https://"


/**
 * Returns true only when a transformed bitmap was actually written to outputStream, and the caller
 * treats false as "copy the bytes unchanged". Only IOException is caught here.
 */
private fun applyExifInfoIfNecessary(inputFilePath: String, outputStream: OutputStream): Boolean =
    try {
        val exif = ExifInterface(inputFilePath)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        // ORIENTATION_UNDEFINED is 0 and ORIENTATION_NORMAL is 1, so only higher codes, such as
        // the flip and rotate values 2 to 8, pay for a full decode.
        if (orientation > ExifInterface.ORIENTATION_NORMAL) {
            val toApply = BitmapFactory.decodeFile(inputFilePath)
            val rotated = rotateBitmap(toApply, orientation)
            if (rotated != null) {
                // Quality 100 keeps recompression loss low; the output is JPEG whatever the input
                // format was.
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                rotated.recycle()
                true
            } else {
                false
            }
        } else {
            false
        }
    } catch (e: IOException) {
        Logger.logException(e)
        false
    }

fun getMimeTypeFromUri(context: Context, uri: Uri): String? {
    return context.contentResolver.query(uri, null, null, null, null, null)
        .use {
            if (it == null) return ""
            if (!it.moveToFirst()) return null
            val columnMimeType = it.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
            if (columnMimeType > -1) it.getString(columnMimeType) else null
        }
}

fun tryGetLocalPathFromUri(context: Context, uri: Uri): String? {
    return try {
        val localPathFromUri = getLocalPathFromUri(context, uri)
        if (!localPathFromUri.startsWith(URI_SCHEME_HTTP) && !localPathFromUri.startsWith(URI_SCHEME_HTTPS))
            localPathFromUri
        else
            null
    } catch (e: Exception) {
        Logger.logException(e)
        null
    }
}

/**
 * Content Uris are resolved through the MediaStore DATA column of the first row, and file Uris
 * return their path directly. Any other scheme, an empty cursor or a missing column ends in
 * IllegalArgumentException.
 */
fun getLocalPathFromUri(context: Context, uri: Uri): String {
    if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)) {

        val CONTENT_PROJECTION = arrayOf(MediaStore.Images.Media.DATA)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, CONTENT_PROJECTION, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                return if (column_index > -1) cursor.getString(column_index) else uri.path!!
            }
        } catch (e: IllegalArgumentException) {
            // Only logged; the finally block closes the cursor and control reaches the throw
            // below.
            Logger.e("getDataColumn: _data - [" + e.message + "]")
        } finally {
            cursor?.close()
        }
        throw IllegalArgumentException("Cannot get local path for $uri")
    } else if (ContentResolver.SCHEME_FILE.equals(uri.scheme, ignoreCase = true)) {
        return uri.path!!
    } else {
        throw IllegalArgumentException("Cannot get local path for $uri")
    }
}

/**
 * Maps an EXIF orientation code to a matrix and returns a new bitmap, recycling the input. NORMAL
 * and unknown codes return the input untouched. ROTATE_270 uses -90, which gives the same result.
 * Each flip case combines a rotation with a horizontal mirror; for example TRANSPOSE rotates 90
 * degrees clockwise, then mirrors on x.
 */
private fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap? {
    val matrix = Matrix()
    when (orientation) {
        ExifInterface.ORIENTATION_NORMAL -> return bitmap
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(ROTATE_DEGREES_180.toFloat())
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
            matrix.setRotate(ROTATE_DEGREES_180.toFloat())
            matrix.postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.setRotate(ROTATE_DEGREES_CW_90.toFloat())
            matrix.postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(ROTATE_DEGREES_CW_90.toFloat())
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.setRotate(ROTATE_DEGREES_CCW_90.toFloat())
            matrix.postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(ROTATE_DEGREES_CCW_90.toFloat())
        else -> return bitmap
    }
    try {
        // Filtering smooths the transformed pixels; the source is recycled only after the new
        // bitmap exists.
        val bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        bitmap.recycle()
        return bmRotated
    } catch (e: OutOfMemoryError) {
        Logger.logException(e)
        return null
    }

}
