package com.solvarel.uploader

import io.reactivex.Single

/**
 * Starts uploading a local file; emits the id under which UploadRepository reports its progress.
 */
interface Uploader {
    fun upload(mediaUri: String, contentType: String): Single<Long>
}
