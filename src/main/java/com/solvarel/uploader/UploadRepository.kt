package com.solvarel.uploader

import android.content.Context
import android.net.Uri
import com.solvarel.common.TimeProvider
import com.solvarel.db.upload.UploadDao
import com.solvarel.db.upload.UploadEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream

/**
 * The uploads and their progress, kept in the database (UploadDao): an upload is started here
 * (the file is copied to the app's cache when it is a content uri, so the service can read it
 * later), the upload use cases record its progress and outcome, and the screens watch it.
 */
open class UploadRepository(private val uploadDao: UploadDao,
                            private val scheduler: Scheduler,
                            private val context: Context,
                            private val timeProvider: TimeProvider) {

    /**
     * Records a new upload of [mediaUri] (a content or file uri, or a path) of [contentType],
     * waiting; emits its id.
     */
    open fun startUpload(mediaUri: String, contentType: String): Single<Long> =
            Single.fromCallable {
                val path = localCopy(mediaUri)
                uploadDao.insertUpload(UploadEntity(0, UploadEntity.State.WAITING, path, contentType, null, 0))
            }.subscribeOn(scheduler)

    /** The upload [id] as it stands now; an error when there is none. */
    open fun loadUpload(id: Long): Single<Upload> =
            Single.fromCallable {
                uploadDao.getUploadById(id)?.toUpload() ?: throw IllegalArgumentException("No upload $id")
            }.subscribeOn(scheduler)

    /** The upload [id] and each change of it. */
    open fun observeUpload(id: Long): Observable<Upload> =
            uploadDao.observeUploadById(id)
                    .map { it.toUpload() }
                    .toObservable()
                    .subscribeOn(scheduler)

    open fun getUpload(id: Long): Observable<Upload> = observeUpload(id)

    open fun watchUpload(id: Long): Observable<Upload> = observeUpload(id)

    open fun uploadStarted(id: Long): Completable = Completable.fromAction { uploadDao.uploadStarted(id) }

    open fun updateProgress(id: Long, progress: Int): Completable =
            Completable.fromAction { uploadDao.updateProgress(id, progress.coerceIn(0, 100)) }

    open fun uploadFinished(id: Long, url: String): Completable =
            Completable.fromAction { uploadDao.uploadFinished(id, url) }

    open fun uploadError(id: Long): Completable = Completable.fromAction { uploadDao.uploadError(id) }

    open fun clear(): Completable = Completable.fromAction { uploadDao.clearAllUploads() }

    private fun localCopy(mediaUri: String): String {
        val uri = Uri.parse(mediaUri)
        return when (uri.scheme) {
            "content" -> {
                val dir = File(context.cacheDir, "uploads").apply { mkdirs() }
                val file = File(dir, "upload-${timeProvider.now()}")
                val input = context.contentResolver.openInputStream(uri)
                        ?: throw IllegalArgumentException("Can not read $mediaUri")
                input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
                file.absolutePath
            }
            "file" -> uri.path ?: mediaUri
            else -> mediaUri
        }
    }

    private fun UploadEntity.toUpload(): Upload = when (state) {
        UploadEntity.State.ERROR -> Upload.UploadFailed(uploadId, localPath, contentType)
        UploadEntity.State.IN_PROGRESS -> Upload.UploadStatusChanged(uploadId, localPath, contentType, progress)
        UploadEntity.State.FINISHED -> Upload.UploadCompleted(uploadId, localPath, contentType, uploadUrl ?: "")
        UploadEntity.State.WAITING -> Upload.UploadStatusChanged(uploadId, localPath, contentType, 0)
    }
}
