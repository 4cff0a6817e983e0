package com.solvarel.repositories

/**
 * Signalled to a download's observer when the media loader reports an error for its item.
 */
object DownloadMediaItemFailed : RuntimeException("Media item download failed.")
