package com.solvarel.repositories

import com.solrevik.button.db.model.MediaContentItem
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The media content rows of the legacy database (what an image, video or gif message points at).
 */
interface MediaContentRepository {

    /** By the id the server gave the media. */
    fun getMediaContent(extMediaId: String): Maybe<MediaContentItem>

    /** By the local row id. */
    fun getMediaContent(mediaId: Long): Maybe<MediaContentItem>

    fun getMediaContentById(mediaId: Long): Maybe<MediaContentItem> = getMediaContent(mediaId)

    /** Inserts a new item or updates a stored one; gives the row id. */
    fun saveMediaContent(mediaContent: MediaContentItem): Single<Long>
}
