package com.solvarel.repositories.entities.messages

import com.solrevik.button.db.model.MessageItem
import java.util.Date
import java.util.UUID

/**
 * Builds a [MessageItem] for this typing event, with a negative time-based id.
 */
fun TypingMessage.toMessageItem() = MessageItem().also {
    // Negated nanoTime, so successive typing items normally get distinct ids.
    it.setId(-System.nanoTime())
    it.setType(9)
    // A fresh UUID per call.
    it.setUuid(UUID.randomUUID().toString())
    it.setViewType(7)
    it.setChatId(this.chatId)
    it.setSenderId(this.userId)
    it.setDate(Date())
}
