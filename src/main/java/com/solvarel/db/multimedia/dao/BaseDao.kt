package com.solvarel.db.multimedia.dao

import com.solvarel.db.VeonDaoWithTransaction
import com.solvarel.db.content.entities.LocalOfficialAccountEntity
import com.solvarel.db.content.entities.models.FullOfficialAccountEntityModel
import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.db.m3.entities.MultimediaMessage
import com.solvarel.db.m4.entities.MetaMultimediaMessage
import com.solvarel.db.m4.entities.models.M4EntityBundle
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * Official accounts stored as M4 entities, with whether the user follows each.
 */
abstract class BaseDao : VeonDaoWithTransaction() {

    /**
     * The message gets a fresh id, which every element then takes as its m3IdFk.
     */
    open fun insertMessageWithElements(message: MultimediaMessage, elements: List<M3ElementEntity>): Long {
        val messageId = insertMultimediaMessage(message.copy(localId = 0))
        insertElements(elements.map { it.copy(localId = 0, m3IdFk = messageId) })
        return messageId
    }

    open fun insertMessageBundle(bundle: M4EntityBundle): Long {
        val m3LocalId = insertMessageWithElements(bundle.multimediaMessage, bundle.elements)
        insertMeta(bundle.metaMultimediaMessage.copy(m3LocalIdFk = m3LocalId))
        return m3LocalId
    }

    /**
     * The elements of the stored message are replaced by the bundle's.
     */
    open fun updateMessageBundle(bundle: M4EntityBundle) {
        val m3LocalId = bundle.multimediaMessage.localId
        if (m3LocalId == 0L) {
            throw IllegalStateException("You must provide existing localId for M3Entity")
        }
        deleteElementsByMessageId(m3LocalId)
        updateMultimediaMessage(bundle.multimediaMessage)
        insertElements(bundle.elements.map { it.copy(localId = 0, m3IdFk = m3LocalId) })
        updateMeta(bundle.metaMultimediaMessage.copy(m3LocalIdFk = m3LocalId))
    }

    protected abstract fun insertMultimediaMessage(multimediaMessage: MultimediaMessage): Long

    protected abstract fun insertElements(elements: List<M3ElementEntity>)

    protected abstract fun insertMeta(meta: MetaMultimediaMessage)

    abstract fun insertLocalOa(localOa: LocalOfficialAccountEntity)

    protected abstract fun updateMultimediaMessage(multimediaMessage: MultimediaMessage)

    protected abstract fun updateMeta(meta: MetaMultimediaMessage)

    abstract fun updateLocalOa(localOa: LocalOfficialAccountEntity)

    protected abstract fun deleteElementsByMessageId(messageId: Long)

    abstract fun deleteAllMessages()

    abstract fun deleteAllLocalOa()

    abstract fun observeOfficialAccountWithMessages(id: String): Flowable<FullOfficialAccountEntityModel>

    abstract fun getOfficialAccountWithMessages(id: String): Maybe<FullOfficialAccountEntityModel>

    abstract fun observeLocalOaById(id: String): Flowable<List<LocalOfficialAccountEntity>>

    abstract fun getLocalOaById(id: String): Maybe<LocalOfficialAccountEntity>

    fun getOfficialAccountBy(id: String): Maybe<FullOfficialAccountEntityModel> = getOfficialAccountWithMessages(id)

    fun getLocalOfficialAccountBy(id: String): Maybe<LocalOfficialAccountEntity> = getLocalOaById(id)

    fun observeLocalOfficialAccountBy(id: String): Flowable<List<LocalOfficialAccountEntity>> = observeLocalOaById(id)
}
