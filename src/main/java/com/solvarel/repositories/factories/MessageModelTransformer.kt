package com.solvarel.repositories.factories

import com.solvarel.common.response.ParserProvider
import com.solvarel.db.chat.entities.models.MessageEntityModel
import com.solvarel.repositories.entities.Message
import io.reactivex.functions.Function

/**
 * RxJava Function mapping a stored message row and its element rows into a Message. Scalar fields
 * are copied over directly, while category and elements are converted.
 */
class MessageModelTransformer(private val parser: ParserProvider) : Function<MessageEntityModel, Message> {

    override fun apply(messageEntityModel: MessageEntityModel): Message = Message(
        id = messageEntityModel.message.id,
        chatId = messageEntityModel.message.chatId,
        senderSeq = messageEntityModel.message.senderSeq,
        recipientSeq = messageEntityModel.message.recipientSeq,
        type = messageEntityModel.message.category.toMessageType(),
        isEdited = messageEntityModel.message.isEdited,
        text = messageEntityModel.message.text,
        extraText = messageEntityModel.message.extraText,
        payload = messageEntityModel.message.payload,
        elements = messageEntityModel.elements.toElementModels(parser),
        updateTimestamp = messageEntityModel.message.updateTimestamp,
        createdAt = messageEntityModel.message.createdAt,
        sentAt = messageEntityModel.message.sentAt,
        readAt = messageEntityModel.message.readAt,
        updatedAt = messageEntityModel.message.updatedAt
    )
}
