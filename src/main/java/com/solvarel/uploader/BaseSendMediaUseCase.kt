/*
 * Runs one upload by id as a Completable: load the record, mark it started, fetch credentials,
 * then block on an HTTP call that subclasses shape through the four abstract hooks. Progress goes
 * to UploadRepository as the body is written. Success stores the returned url; any failure marks
 * the upload errored and then re-emits the same error.
 */
package com.solvarel.uploader

import com.solvarel.xmpp.JingleCredentials
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import java.io.IOException

/**
 * Sends one upload: loads the storage credentials, posts the file and records progress and the
 * outcome (the stored file's url, or the failure) in the [uploadRepository].
 */
abstract class BaseSendMediaUseCase(protected val uploadRepository: UploadRepository,
                                    protected val requestHolder: UploadRequestHolder) {

    protected abstract fun loadCredentials(): Single<JingleCredentials>

    protected abstract fun createBody(uploadId: Long, upload: Upload): RequestBody

    protected abstract fun createRequest(credentials: JingleCredentials, body: RequestBody, upload: Upload): Request

    protected abstract fun extractUploadUrl(response: Response): String

    /**
     * A failure at any step, even in loadUpload, records uploadError before passing on. send runs
     * inside map, so the blocking call runs on the thread that delivers the credentials.
     */
    fun execute(uploadId: Long): Completable =
            uploadRepository.loadUpload(uploadId)
                    .flatMap { upload ->
                        uploadRepository.uploadStarted(uploadId)
                                .andThen(loadCredentials())
                                .map { credentials -> send(uploadId, upload, credentials) }
                    }
                    .flatMapCompletable { url -> uploadRepository.uploadFinished(uploadId, url) }
                    .onErrorResumeNext { error ->
                        uploadRepository.uploadError(uploadId).andThen(Completable.error(error))
                    }

    private fun send(uploadId: Long, upload: Upload, credentials: JingleCredentials): String {
        // Each progress report blocks the writing thread until the database write completes.
        val body = ProgressRequestBody(createBody(uploadId, upload)) { progress ->
            uploadRepository.updateProgress(uploadId, progress).blockingAwait()
        }
        // Registering cancels any call the holder still kept for this id.
        val call = requestHolder.newCall(uploadId, createRequest(credentials, body, upload))
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("Upload $uploadId failed: HTTP ${response.code()}")
                }
                return extractUploadUrl(response)
            }
        } finally {
            // Runs after success and failure alike, so isRunning turns false once the call has
            // ended.
            requestHolder.finished(uploadId)
        }
    }

    /**
     * Reports the percentage written, each time it grows.
     */
    private class ProgressRequestBody(private val delegate: RequestBody,
                                      private val onProgress: (Int) -> Unit) : RequestBody() {

        override fun contentType(): MediaType? = delegate.contentType()

        override fun contentLength(): Long = delegate.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            // Starts at -1 so that the first write is reported even when it rounds to 0%.
            var reported = -1
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    // An unknown length (-1) or an empty body reports nothing and avoids dividing
                    // by zero.
                    if (total > 0) {
                        // Whole percent, rounded down: 512 of 2048 bytes gives 25. A later write
                        // that still gives 25 is not reported again.
                        val percent = (written * 100 / total).toInt()
                        if (percent > reported) {
                            reported = percent
                            onProgress(percent)
                        }
                    }
                }
            }
            val buffered = Okio.buffer(counting)
            delegate.writeTo(buffered)
            // Pushes any bytes still buffered through counting, so the last ones are counted
            // before writeTo returns.
            buffered.flush()
        }
    }
}
