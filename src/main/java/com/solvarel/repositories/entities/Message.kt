package com.solvarel.repositories.entities

import com.solvarel.m3.model.M3ElementModel
import java.util.Date

/**
 * A chat-with-support message as the screens and use cases see it. id is the local row id (null
 * until saved); messageId is the XMPP stanza id.
 */
data class Message(
    val id: Long?,
    val messageId: String,
    val conversationId: String,
    val threadId: String?,
    val type: MessageType,
    val senderId: String,
    val recipientId: String,
    val outgoing: Boolean,
    val text: String?,
    val attachments: List<M3ElementModel>,
    val markable: Boolean,
    val timestamp: Long,
    val attachmentUrl: String? = null
) {
    val localId: Long?
        get() = id

    val messageType: MessageType
        get() = type

    val elements: List<M3ElementModel>
        get() = attachments

    val body: String?
        get() = text

    val from: String
        get() = senderId

    val sender: String
        get() = senderId

    val to: String
        get() = recipientId

    val recipient: String
        get() = recipientId

    val date: Date
        get() = Date(timestamp)

    /**
     * The time a delayed delivery reports as its origin: when the message was written.
     */
    val delayFrom: Date
        get() = Date(timestamp)
}
