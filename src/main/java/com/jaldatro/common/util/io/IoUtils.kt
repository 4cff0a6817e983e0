package com.jaldatro.common.util.io

import java.io.Closeable
import java.io.IOException
import java.io.InputStream

/** Stream helpers. */
object IoUtils {

    /** Closes the stream, ignoring null and any error while closing. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            // Nothing to do: the stream is done with either way.
        }
    }

    /** The whole stream read as UTF-8 text; the stream is closed afterwards. */
    @JvmStatic
    fun readString(stream: InputStream): String = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
}
