package com.solvarel.uploader

/**
 * The state of one upload of the local file at path, as UploadRepository reports it.
 */
sealed class Upload(val id: Long, val path: String, val mediaType: String) {

    /**
     * Still uploading (or queued, at progress 0); progress in percent.
     */
    class UploadStatusChanged(id: Long, path: String, mediaType: String, val progress: Int) : Upload(id, path, mediaType)

    /**
     * Uploaded; url is where the file can now be fetched.
     */
    class UploadCompleted(id: Long, path: String, mediaType: String, val url: String) : Upload(id, path, mediaType)

    class UploadFailed(id: Long, path: String, mediaType: String) : Upload(id, path, mediaType)
}
