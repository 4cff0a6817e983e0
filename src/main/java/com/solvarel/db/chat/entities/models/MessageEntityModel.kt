package com.solvarel.db.chat.entities.models

import com.solvarel.db.chat.entities.MessageEntity
import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.db.m3.entities.MultimediaMessage

/**
 * A stored message with its M3 message, if it is multimedia, and that message's elements.
 */
class MessageEntityModel(
    val message: MessageEntity,
    val multimediaMessage: MultimediaMessage?
) {
    var elements: List<M3ElementEntity> = emptyList()

    val myLocalMessageEntity: MessageEntity
        get() = message

    val myLocalMultimediaMessage: MultimediaMessage?
        get() = multimediaMessage

    var myLocalM3Elements: List<M3ElementEntity>
        get() = elements
        set(value) {
            elements = value
        }
}
