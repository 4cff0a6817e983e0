/*
 * Looks up media items by owner id and saves them to disk. The lookup calls MediaItemHelper only
 * when the Maybe is subscribed. The download turns the list into a stream and runs one
 * DownloadCompletable per item, each given the bucket name read from globalPrefs.
 */
package com.solvarel.repositories

import android.content.Context
import com.solrevik.button.db.model.MediaItem
import com.solrevik.button.db.model.callhistory.MediaItemHelper
import com.solrevik.button.media.services.MediaScanner
import com.solvarel.common.android.utils.throwIfMainThread
import com.solvarel.common.prefs.Prefs
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

class MediaItemRepositoryImpl(
    appContext: Context,
    globalPrefs: Prefs,
    androidMediaRepository: MediaScanner
) : MediaItemRepository {

    private val appContext = appContext

    private val globalPrefs = globalPrefs

    private val androidMediaRepository = androidMediaRepository

    override fun getByContentIds(mediaContentIds: List<Long>): Maybe<List<MediaItem>> {
        return Maybe.fromCallable {
            throwIfMainThread()

            MediaItemHelper.findByOwnerIds(appContext, mediaContentIds)
        }
    }

    override fun downloadOnDisk(mediaItems: List<MediaItem>): Completable {
        return Observable.fromIterable(mediaItems)
            .concatMapCompletable {
                // Items download one at a time in list order. The first error ends the Completable
                // and skips the items after it, and an empty list completes at once. The bucket
                // pref is read again as each item is reached.
                DownloadCompletable(appContext, androidMediaRepository, globalPrefs.getString("MEDIA_BUCKET", "")!!, it)
            }
    }

}
