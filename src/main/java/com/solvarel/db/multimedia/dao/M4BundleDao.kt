package com.solvarel.db.multimedia.dao

import com.solvarel.db.VeonDaoWithTransaction
import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.db.m3.entities.MultimediaMessage
import com.solvarel.db.m4.entities.MetaMultimediaMessage
import com.solvarel.db.m4.entities.models.M4EntityBundle

/**
 * Stores M4 bundles: a multimedia message, its elements and its meta row, linked by the message's local id.
 */
abstract class M4BundleDao : VeonDaoWithTransaction() {

    /**
     * The message gets a fresh id, which every element then takes as its m3IdFk.
     */
    open fun insertMessageWithElements(message: MultimediaMessage, elements: List<M3ElementEntity>): Long {
        val messageId = insertM3Message(message.copy(localId = 0))
        insertElements(elements.map { it.copy(localId = 0, m3IdFk = messageId) })
        return messageId
    }

    protected fun insertBundle(bundle: M4EntityBundle): Long {
        val m3LocalId = insertMessageWithElements(bundle.multimediaMessage, bundle.elements)
        insertMeta(bundle.metaMultimediaMessage.copy(m3LocalIdFk = m3LocalId))
        return m3LocalId
    }

    /**
     * The elements of the stored message are replaced by the bundle's.
     */
    protected fun updateBundle(bundle: M4EntityBundle) {
        val m3LocalId = bundle.multimediaMessage.localId
        if (m3LocalId == 0L) {
            throw IllegalStateException("You must provide existing localId for M3Entity")
        }
        deleteElementsByMessageId(m3LocalId)
        updateM3Message(bundle.multimediaMessage)
        insertElements(bundle.elements.map { it.copy(localId = 0, m3IdFk = m3LocalId) })
        updateMeta(bundle.metaMultimediaMessage.copy(m3LocalIdFk = m3LocalId))
    }

    protected abstract fun insertM3Message(message: MultimediaMessage): Long

    protected abstract fun updateM3Message(message: MultimediaMessage)

    protected abstract fun insertElements(elements: List<M3ElementEntity>)

    protected abstract fun insertMeta(meta: MetaMultimediaMessage)

    protected abstract fun updateMeta(meta: MetaMultimediaMessage)

    protected abstract fun deleteElementsByMessageId(messageId: Long)
}
