/*
 * An Rx mapping function that records the given message as a conversation's latest, leaving the
 * conversation active and unarchived.
 */
package com.solvarel.chat.details.chat.usecases

import com.solrevik.button.db.model.ConversationItem
import com.solrevik.button.db.model.MessageItem
import io.reactivex.functions.Function
import java.util.Date

class MessageDateApplier(private val messageItem: MessageItem) : Function<ConversationItem, ConversationItem> {

    override fun apply(t: ConversationItem): ConversationItem {
        return t.attachMessage(messageItem)
    }

    private fun ConversationItem.attachMessage(messageItem: MessageItem): ConversationItem {
        // A new Date is built from the millis, so later changes to the message's Date object do
        // not reach the conversation.
        lastMessageDate = Date(messageItem.date.time)
        setLastMessage(messageItem)
        setActive(true)
        setArchived(false)
        return this
    }
}
