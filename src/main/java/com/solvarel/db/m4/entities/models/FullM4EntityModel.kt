package com.solvarel.db.m4.entities.models

import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.db.m3.entities.MultimediaMessage
import com.solvarel.db.m4.entities.MetaMultimediaMessage

/**
 * A stored M4 entity read back: its meta row and M3 message, and the message's elements, which
 * the DAO sets after reading them.
 */
class FullM4EntityModel(
    val m4: MetaMultimediaMessage,
    val m3: MultimediaMessage
) {
    lateinit var elements: List<M3ElementEntity>

    val m3Elements: List<M3ElementEntity>
        get() = elements
}
