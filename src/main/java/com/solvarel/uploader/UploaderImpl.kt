/*
 * Registers an upload in the repository and, once its id is emitted, starts UploadService with
 * that id.
 */
package com.solvarel.uploader

import android.content.Context
import io.reactivex.Single

internal class UploaderImpl(private val context: Context,
                            private val uploadRepository: UploadRepository,
                            private val requestHolder: UploadRequestHolder
                            ) : Uploader {

    /**
     * If startUpload errors, no service is started and the error passes downstream.
     */
    override fun upload(mediaUri: String, contentType: String): Single<Long> = uploadRepository.startUpload(mediaUri, contentType).doOnSuccess { uploadId ->
        context.startService(UploadService.getUploadAvatarIntent(context, uploadId))
    }

}
