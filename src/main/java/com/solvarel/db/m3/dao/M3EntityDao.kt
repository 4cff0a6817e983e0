/*
 * Stores a multimedia message with its element rows: the message is written first, and the id that
 * insertEntity returns becomes every element's m3IdFk, so elements always point at a row that
 * exists already.
 */
package com.solvarel.db.m3.dao

import com.solvarel.db.VeonDaoWithTransaction as Database
import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.db.m3.entities.MultimediaMessage

abstract class M3EntityDao : Database() {

    /**
     * The returned value is insertEntity's id; an empty element list still reaches insertElements
     * as an empty list.
     */
    open fun insertWithElements(m3Entity: MultimediaMessage, elements: List<M3ElementEntity>): Long {
        val messageId = insertEntity(m3Entity.copy(localId = 0))

        val elementsWithMessage = elements.map { it.copy(localId = 0, m3IdFk = messageId) }

        insertElements(elementsWithMessage)
        return messageId
    }

    protected abstract fun insertEntity(multimediaMessage: MultimediaMessage): Long

    protected abstract fun updateEntity(multimediaMessage: MultimediaMessage)

    protected abstract fun deleteEntityById(messageId: Long)

    protected abstract fun insertElements(elements: List<M3ElementEntity>)

    abstract fun clearAllMessages()
}
