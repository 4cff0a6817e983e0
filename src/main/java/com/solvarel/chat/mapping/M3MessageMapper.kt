/*
 * Converts an XmppMessage into database entity models for the chat store. toMessageEntityModel
 * parses the body extension through toM3Model and then builds either a plain text MessageEntity or
 * a multimedia set from toMessageEntity, toM3Entity and toM3ElementEntities. In the multimedia
 * set, both the multimedia record and its element rows use local id 0L.
 */
package com.solvarel.chat.mapping

import com.solvarel.chat.text.getFirstElementText
import com.solvarel.common.response.ParserProvider
import com.solvarel.common.text.isNotNullOrBlank
import com.solvarel.db.chat.entities.MessageEntity
import com.solvarel.db.chat.entities.MessageModelCategory
import com.solvarel.db.chat.entities.MessageModelType
import com.solvarel.db.chat.entities.models.MessageEntityModel
import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.db.m3.entities.M3Entity
import com.solvarel.m3.htmlTextOf
import com.solvarel.m3.model.M3ChatModel
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.M3Model
import com.solvarel.m3.plainTextOf
import com.solvarel.xmpp.chat.BodyExtension
import com.solvarel.xmpp.model.XmppMessage

internal fun XmppMessage.toMessageEntityModel(
    parser: ParserProvider,
    isMyMessage: Boolean,
): MessageEntityModel {
    // This is null when the body extension is missing or unparsable, or when parsing throws, and
    // that case goes to the else branch.
    val m3Model = toM3Model(parser)
    // A message made of a single plain-text element is stored as a text message
    return if (m3Model != null && m3Model.elements?.size == 1 && m3Model.elements[0].type == "plainText") {
        // Uses the default locale and can be null, in which case toMessageEntity falls back to the
        // raw body.
        val parsedPlainText = m3Model.elements?.getFirstElementText()
        MessageEntityModel(
            myLocalMessageEntity = toMessageEntity(
                m3Id = null,
                isMyMessage = isMyMessage,
                parsedPlainText = parsedPlainText
            ),
            myLocalMultimediaMessage = null
        )
    } else {
        // A null m3Model also lands here, giving m3 id 0L, multimedia category, no multimedia
        // record and an empty element list.
        MessageEntityModel(
            myLocalMessageEntity = toMessageEntity(
                m3Id = 0L,
                isMyMessage = isMyMessage,
                parsedPlainText = null
            ),
            myLocalMultimediaMessage = m3Model?.toM3Entity()
        ).also {
            it.myLocalM3Elements = m3Model?.toM3ElementEntities(parser, 0L) ?: listOf()
        }
    }
}

internal fun XmppMessage.toM3Model(parser: ParserProvider): M3Model? {
    return try {
        ((this.getExtension(BodyExtension.EXTENSION_NAME) as? BodyExtension)?.body())?.let {
            // Only the payload of the parsed M3ChatModel is kept.
            parser.parse(it, M3ChatModel::class.java)?.payload
        }
    } catch (e: Exception) {
        // Any exception from the extension lookup or from parsing becomes null.
        null
    }
}

/**
 * Throws NullPointerException when the message id is null.
 */
internal fun XmppMessage.toMessageEntity(
    m3Id: Long?,
    isMyMessage: Boolean,
    parsedPlainText: String?
): MessageEntity {
    // messageTarget is the bare JID of the other party: the target for own messages and the source
    // otherwise. Own messages get server, delivery and read timestamps of now, while incoming ones
    // leave them null. The category is text only when m3Id is null and some text exists, so m3Id
    // 0L always gives multimedia.
    return MessageEntity(
        messageId = id ?: throw NullPointerException(),
        m3LocalId = m3Id,
        messageTarget = (if (isMyMessage) targetJid else sourceJid).bareJid,
        threadId = threadId,
        originResource = sourceJid.resource,
        targetResource = targetJid.resource,
        isMyMessage = isMyMessage,
        startTimeStamp = System.currentTimeMillis(),
        serverReceivedTimestamp = if (isMyMessage) System.currentTimeMillis() else null,
        messageDeliveryTimestamp = if (isMyMessage) System.currentTimeMillis() else null,
        messageReadTimestamp = if (isMyMessage) System.currentTimeMillis() else null,
        messageFailedTimestamp = null,
        messageType = MessageModelType.TYPE_MESSAGE,
        messageCategory = if (m3Id == null && (parsedPlainText.isNotNullOrBlank() || body.isNotNullOrBlank())) MessageModelCategory.CATEGORY_TEXT else MessageModelCategory.CATEGORY_MULTIMEDIA,
        plainText = parsedPlainText ?: body,
    )
}

internal fun M3Model.toM3Entity() = M3Entity(
    m3LocalId = 0L,
    m3Id = multimediaMessageId,
    templateId = templateId,
)

/**
 * Each element becomes a row, with an empty string when no plain text is found. Rows are sorted by
 * orderNumber, so orders 3, 1, 2 come out as 1, 2, 3.
 */
internal fun M3Model.toM3ElementEntities(
    parser: ParserProvider,
    m3LocalId: Long
): List<M3ElementEntity> {
    return elements.map { element ->
        M3ElementEntity(
            id = 0L,
            m3ElementId = element.elementId,
            type = element.type,
            name = element.key,
            code = element.code,
            orderNumber = element.orderNumber,
            htmlText = element.htmlTextOf(parser),
            plainText = element.plainTextOf(parser) ?: "",
            m3LocalMessageId = m3LocalId,
        )
    }.sortedBy { it.orderNumber }
}
