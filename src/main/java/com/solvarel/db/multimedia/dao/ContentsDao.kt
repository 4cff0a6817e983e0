/*
 * Same bundle storage as BaseDao, but for contents: insertMetaMessageDetails and
 * updateMetaMessageDetails run M4BundleDao's insert and update, with insertMessage and
 * updateMessage as the message writes they rely on. What the user did with a content is kept in
 * LocalContentEntity rows, and offer promos hang off those rows, so deleting a local content row
 * also removes its promos.
 */
package com.solvarel.db.multimedia.dao

import com.solvarel.db.content.entities.LocalContentEntity
import com.solvarel.db.content.entities.models.FullContentEntityModel
import com.solvarel.db.m3.entities.MultimediaMessage
import com.solvarel.db.m4.entities.models.M4EntityBundle
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * Contents (offers, stories...) stored as M4 entities, with what the user did with each locally.
 */
abstract class ContentsDao : M4BundleDao() {

    /**
     * Returns the message's generated local id; the meta row itself is keyed by the entity's
     * m4EntityId.
     */
    open fun insertMetaMessageDetails(bundle: M4EntityBundle): Long = insertBundle(bundle)

    /**
     * Throws IllegalStateException when the bundle's message localId is 0; otherwise the message's
     * stored elements are replaced by the bundle's.
     */
    open fun updateMetaMessageDetails(bundle: M4EntityBundle) = updateBundle(bundle)

    override fun insertM3Message(message: MultimediaMessage): Long = insertMessage(message)

    override fun updateM3Message(message: MultimediaMessage) = updateMessage(message)

    protected abstract fun insertMessage(message: MultimediaMessage): Long

    abstract fun insertLocalContent(localContent: LocalContentEntity)

    protected abstract fun updateMessage(message: MultimediaMessage)

    abstract fun deleteAllMessages()

    abstract fun updateLocalContentSaved(id: String, saved: Boolean)

    abstract fun deleteAllLocalContents()

    abstract fun observeLocalContentWithMessage(entityId: String): Flowable<FullContentEntityModel>

    abstract fun fetchLocalContentWithMessage(entityId: String): Maybe<FullContentEntityModel>

    abstract fun fetchLocalContent(id: String): Maybe<LocalContentEntity>

    fun observeFullContent(entityId: String): Flowable<FullContentEntityModel> = observeLocalContentWithMessage(entityId)

    fun getFullContent(entityId: String): Maybe<FullContentEntityModel> = fetchLocalContentWithMessage(entityId)

    fun getContentById(id: String): Maybe<LocalContentEntity> = fetchLocalContent(id)
}
