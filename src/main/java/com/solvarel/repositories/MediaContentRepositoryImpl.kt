/*
 * Wraps MediaContentItemHelper lookups and saves in lazy RxJava sources, each checking that it
 * runs off the main thread before touching storage. Only the application context is kept.
 */
package com.solvarel.repositories

import android.content.Context
import com.solrevik.button.db.model.MediaContentItem
import com.solrevik.button.db.model.callhistory.MediaContentItemHelper
import com.solvarel.common.android.utils.throwIfMainThread
import io.reactivex.Maybe
import io.reactivex.Single

class MediaContentRepositoryImpl(context: Context) : MediaContentRepository {
    private val appContext: Context = context.applicationContext

    /**
     * A null lookup result becomes an empty Maybe rather than an error.
     */
    override fun getMediaContent(extMediaId: String): Maybe<MediaContentItem> = Maybe.fromCallable {
        throwIfMainThread()
        MediaContentItemHelper.findByKey(appContext, extMediaId) }

    override fun getMediaContent(mediaId: Long): Maybe<MediaContentItem> = Maybe.fromCallable {
        throwIfMainThread()
        MediaContentItemHelper.findById(appContext, mediaId) }

    override fun saveMediaContent(mediaContent: MediaContentItem): Single<Long> = Single.fromCallable {
        throwIfMainThread()
        // New items are inserted, existing ones updated in place
        var mediaContentId = mediaContent.id
        if (mediaContentId == null) {
            mediaContentId = MediaContentItemHelper.insert(appContext, mediaContent)
        } else {
            MediaContentItemHelper.update(appContext, mediaContent)
        }
        // The returned id is the insert's result for new items, or the item's own id for updates.
        mediaContentId
    }
}
