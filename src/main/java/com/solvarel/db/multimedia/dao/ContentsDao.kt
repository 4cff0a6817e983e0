package com.solvarel.db.multimedia.dao

import com.solvarel.db.VeonDaoWithTransaction
import com.solvarel.db.content.entities.LocalContentEntity
import com.solvarel.db.content.entities.models.FullContentEntityModel
import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.db.m3.entities.MultimediaMessage
import com.solvarel.db.m4.entities.MetaMultimediaMessage
import com.solvarel.db.m4.entities.models.M4EntityBundle
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * Contents (offers, stories...) stored as M4 entities, with what the user did with each locally.
 */
abstract class ContentsDao : VeonDaoWithTransaction() {

    /**
     * The message gets a fresh id, which every element then takes as its m3IdFk.
     */
    open fun insertMessageWithElements(message: MultimediaMessage, elements: List<M3ElementEntity>): Long {
        val messageId = insertMessage(message.copy(localId = 0))
        insertElements(elements.map { it.copy(localId = 0, m3IdFk = messageId) })
        return messageId
    }

    open fun insertMetaMessageDetails(bundle: M4EntityBundle): Long {
        val m3LocalId = insertMessageWithElements(bundle.multimediaMessage, bundle.elements)
        insertMeta(bundle.metaMultimediaMessage.copy(m3LocalIdFk = m3LocalId))
        return m3LocalId
    }

    /**
     * The elements of the stored message are replaced by the bundle's.
     */
    open fun updateMetaMessageDetails(bundle: M4EntityBundle) {
        val m3LocalId = bundle.multimediaMessage.localId
        if (m3LocalId == 0L) {
            throw IllegalStateException("You must provide existing localId for M3Entity")
        }
        deleteElementsByMessageId(m3LocalId)
        updateMessage(bundle.multimediaMessage)
        insertElements(bundle.elements.map { it.copy(localId = 0, m3IdFk = m3LocalId) })
        updateMeta(bundle.metaMultimediaMessage.copy(m3LocalIdFk = m3LocalId))
    }

    protected abstract fun insertMessage(message: MultimediaMessage): Long

    protected abstract fun insertElements(elements: List<M3ElementEntity>)

    protected abstract fun insertMeta(meta: MetaMultimediaMessage)

    abstract fun insertLocalContent(localContent: LocalContentEntity)

    protected abstract fun updateMessage(message: MultimediaMessage)

    protected abstract fun updateMeta(meta: MetaMultimediaMessage)

    protected abstract fun deleteElementsByMessageId(messageId: Long)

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
