/*
 * Completable that makes a media item available on subscription. After rejecting main-thread
 * subscription, it picks one of three paths. An already downloaded item completes at once. A
 * cached item is copied synchronously and then completes. Any other item gets a DownloadListener
 * as its disposable and starts the download, and this method never signals completion on that
 * path.
 */
package com.solvarel.repositories

import android.content.Context
import com.solrevik.button.db.model.MediaItem
import com.solrevik.button.media.services.MediaScanner
import com.solrevik.button.utils.MediaCacheUtils
import com.solvarel.common.android.utils.throwIfMainThread
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposables

internal class DownloadCompletable(
        private val appContext: Context,
        private val androidMediaRepository: MediaScanner,
        private val mediaBucket: String,
        private val mediaItem: MediaItem
): Completable() {

    override fun subscribeActual(observer: CompletableObserver) {

        // When the check reports true, this returns before onSubscribe is called.
        if(throwIfMainThread(observer)) { return }

        // Downloaded is tested before cached, so an item that is both completes without any copy.
        val alreadyDownloaded = MediaCacheUtils.isDownloaded(mediaItem)

        val alreadyCached = MediaCacheUtils.isMediaCached(appContext, mediaItem)

        when {
            alreadyDownloaded -> {
                observer.onSubscribe(Disposables.empty())
                observer.onComplete()
            }
            alreadyCached -> {
                observer.onSubscribe(Disposables.empty())
                copyFromCacheOrDownload()
                observer.onComplete()
            }
            else -> {
                // DownloadListener holds both the item and the observer; after
                // ensureMediaAvailable returns, nothing else here completes the observer.
                observer.onSubscribe(DownloadListener(mediaItem, observer))
                copyFromCacheOrDownload()
            }
        }
    }

    private fun copyFromCacheOrDownload() {
            MediaCacheUtils.ensureMediaAvailable(
                    appContext,
                    mediaItem,
                    androidMediaRepository,
                    null,
                    mediaBucket
            )
    }
}
