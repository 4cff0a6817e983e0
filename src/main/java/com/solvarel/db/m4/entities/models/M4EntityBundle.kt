package com.solvarel.db.m4.entities.models

import com.solvarel.db.VeonEntity
import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.db.m3.entities.MultimediaMessage
import com.solvarel.db.m4.entities.MetaMultimediaMessage

/**
 * The rows that store one M4 entity: its meta row, its M3 message and the message's elements.
 */
data class M4EntityBundle(
    val message: MetaMultimediaMessage,
    val multimediaMessage: MultimediaMessage,
    val elements: List<M3ElementEntity>
) : VeonEntity {

    val metaMultimediaMessage: MetaMultimediaMessage
        get() = message
}
