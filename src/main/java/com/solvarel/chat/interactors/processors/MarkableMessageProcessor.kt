package com.solvarel.chat.interactors.processors

import com.solvarel.chat.text.isValidChatMessage
import com.solvarel.db.chat.dao.MessageDao
import com.solvarel.db.chat.entities.MessageEntity
import com.solvarel.xmpp.chat.MarkableExtension
import com.solvarel.xmpp.model.DelayedXmppMessage
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Maybe
import java.util.Date

/**
 * Supplies the MarkableExtension hooks that BaseStatusMessageProcessor calls; both repositories
 * are only passed through to it.
 */
class MarkableMessageProcessor(repository: MessageDao,
                               userAccountRepository: UserAccountRepository) :
        BaseStatusMessageProcessor<MarkableExtension>(repository, userAccountRepository) {

    override fun extractExtension(xmppMessage: XmppMessage): MarkableExtension {
        // The cast throws when the message has no MarkableExtension; filterMessages admits only
        // messages carrying one.
        return xmppMessage.getExtension(MarkableExtension.Name) as MarkableExtension
    }

    override fun extractMessageId(xmppMessage: XmppMessage): String {
        // The !! throws NullPointerException when the message has no id.
        return xmppMessage.id!!
    }

    override fun extractTimestamp(extension: MarkableExtension): Date {
        // With no stamp, the current time at processing is used.
        return extension.stamp ?: Date()
    }

    override fun updateModelWithTimestamp(messageEntity: MessageEntity, timestamp: Date): MessageEntity {
        // Only createdTimestamp changes, e.g. a stamp of 1000 ms gives createdTimestamp 1000.
        return messageEntity.copy(createdTimestamp = timestamp.time)
    }

    override fun getMessageModelsToTimestamp(messageEntity: MessageEntity): Maybe<List<MessageEntity>> {
        // Empty, so no further stored messages are looked up for timestamping.
        return Maybe.empty()
    }

    override fun filterMessages(message: DelayedXmppMessage): Boolean {
        // A missing extension makes the is check false, so the message is rejected.
        return message.xmppMessage.getExtension(MarkableExtension.Name) is MarkableExtension &&
                message.xmppMessage.isValidChatMessage()
    }
}
