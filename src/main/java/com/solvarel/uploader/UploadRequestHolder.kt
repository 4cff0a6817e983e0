package com.solvarel.uploader

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Runs the upload requests and keeps the running ones by upload id, so an upload can be cancelled.
 */
class UploadRequestHolder(private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()) {

    private val calls = ConcurrentHashMap<Long, Call>()

    fun newCall(uploadId: Long, request: Request): Call {
        val call = client.newCall(request)
        calls.put(uploadId, call)?.cancel()
        return call
    }

    fun finished(uploadId: Long) {
        calls.remove(uploadId)
    }

    fun cancel(uploadId: Long) {
        calls.remove(uploadId)?.cancel()
    }

    fun isRunning(uploadId: Long): Boolean = calls.containsKey(uploadId)
}
