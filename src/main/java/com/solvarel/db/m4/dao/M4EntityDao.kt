/*
 * Adds a meta row to each multimedia message, linked through m3LocalIdFk to the message's local
 * id. Inserts reuse insertWithElements, while updates rewrite an existing message and keep its id.
 */
package com.solvarel.db.m4.dao

import com.solvarel.db.m4.entities.MetaMultimediaMessage
import com.solvarel.db.m3.dao.M3EntityDao
import com.solvarel.db.m4.entities.models.M4EntityBundle

abstract class M4EntityDao : M3EntityDao() {

    open fun insertM4Entity(entity: M4EntityBundle): Long {
        val m3LocalId = insertWithElements(entity.multimediaMessage, entity.elements)

        insertM4Row(entity.metaMultimediaMessage.copy(m3LocalIdFk = m3LocalId))
        return m3LocalId
    }

    open fun updateM4Entity(entity: M4EntityBundle) {
        val m3LocalId = entity.multimediaMessage.localId

        // A localId of zero marks a message with no stored row, so an update has nothing to
        // rewrite and throws IllegalStateException.
        if (m3LocalId != 0L) {
            deleteEntityById(m3LocalId)
        } else
            throw IllegalStateException("You must provide existing localId for M3Entity")

        updateEntity(entity.multimediaMessage)

        // Elements are reinserted under the existing id, so localId 7 gives each element m3IdFk 7
        // and localId 0.
        val elements = entity.elements.map { it.copy(localId = 0, m3IdFk = m3LocalId) }
        insertElements(elements)

        updateM4Row(entity.metaMultimediaMessage.copy(m3LocalIdFk = m3LocalId))
    }

    protected abstract fun insertM4Row(metaMultimediaMessage: MetaMultimediaMessage)

    protected abstract fun updateM4Row(metaMultimediaMessage: MetaMultimediaMessage)
}
