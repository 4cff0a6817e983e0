package com.lorrovia.sdk.ubform.net

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The SDK's HTTP client: JSON requests to the feedback server, run on one background thread.
 */
class HttpService(
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task, "lorrovia-http").apply { isDaemon = true }
    }
) {

    class Response(val code: Int, val body: String) {
        val isSuccessful: Boolean
            get() = code in 200..299
    }

    /**
     * Sends [method] [url] with the JSON [body] (none when null) and returns the answer; the status code is 0
     * when the server can't be reached.
     */
    fun execute(method: String, url: String, body: String?): Response {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            connection.setRequestProperty("Accept", "application/json")
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
            Response(code, text)
        } catch (e: IOException) {
            Response(0, e.toString())
        } finally {
            connection?.disconnect()
        }
    }

    /** Runs [execute] on the background thread and hands the answer to [onResponse] there. */
    fun enqueue(method: String, url: String, body: String?, onResponse: (Response) -> Unit) {
        submit { onResponse(execute(method, url, body)) }
    }

    /** Runs [task] on the background thread, after the requests enqueued before it. */
    fun submit(task: () -> Unit) {
        executor.execute(task)
    }

    companion object {
        private const val TIMEOUT_MILLIS = 15000
    }
}
