/*
 * Converts a stored message and its elements into a repository Message, as an RxJava Function for
 * use in map operators. Most fields are copied from the stored message, the category becomes a
 * message type, and the elements become attachments.
 */
package com.solvarel.repositories.factories

import com.solvarel.common.response.ParserProvider
import com.solvarel.db.chat.entities.models.MessageEntityModel
import com.solvarel.repositories.entities.Message
import io.reactivex.functions.Function

/**
 * The parser is kept for the transformer's lifetime and is used for each element conversion.
 */
class MessageModelTransformer(private val parser: ParserProvider) : Function<MessageEntityModel, Message> {

    /**
     * Markable is set to true whatever the stored message holds.
     */
    override fun apply(messageEntityModel: MessageEntityModel): Message = Message(
        id = messageEntityModel.message.localId,
        messageId = messageEntityModel.message.messageId,
        conversationId = messageEntityModel.message.conversationJid,
        threadId = messageEntityModel.message.threadId,
        type = messageEntityModel.message.category.toMessageType(),
        senderId = messageEntityModel.message.fromJid,
        recipientId = messageEntityModel.message.toJid,
        outgoing = messageEntityModel.message.isMyMessage,
        text = messageEntityModel.message.body,
        attachments = messageEntityModel.elements.toElementModels(parser),
        markable = true,
        timestamp = messageEntityModel.message.createdTimestamp
    )
}
