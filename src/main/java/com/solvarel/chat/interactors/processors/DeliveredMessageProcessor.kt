/*
 * Supplies the delivered-receipt hooks of BaseStatusMessageProcessor. filterMessages accepts only
 * messages whose DeliveredExtension has a non-null id. The extract methods read that id and its
 * stamp. updateModelWithTimestamp marks the matched entity as delivered.
 * getMessageModelsToTimestamp selects the earlier undelivered messages of the same conversation,
 * which can receive the same stamp.
 */
package com.solvarel.chat.interactors.processors

import com.solvarel.db.chat.dao.MessageDao
import com.solvarel.db.chat.entities.MessageEntity
import com.solvarel.xmpp.chat.DeliveredExtension
import com.solvarel.xmpp.model.DelayedXmppMessage
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Maybe
import java.util.Date

class DeliveredMessageProcessor(
    repository: MessageDao,
    userAccountRepository: UserAccountRepository
) : BaseStatusMessageProcessor<DeliveredExtension>(repository, userAccountRepository) {

    /**
     * The hard cast throws if the message has no DeliveredExtension or has another type under that
     * name.
     */
    override fun extractExtension(xmppMessage: XmppMessage): DeliveredExtension =
        xmppMessage.getExtension(DeliveredExtension.NAME) as DeliveredExtension

    /**
     * The `!!` throws when the id is null. filterMessages returns false for exactly those
     * messages.
     */
    override fun extractMessageId(xmppMessage: XmppMessage): String = extractExtension(xmppMessage).id!!

    override fun extractTimestamp(extension: DeliveredExtension): Date = extension.stamp

    /**
     * An existing dispatch time is kept, and the delivery stamp fills it only when it is missing.
     * For example, a null dispatch time and a stamp of 5000 set both fields to 5000.
     */
    override fun updateModelWithTimestamp(messageEntity: MessageEntity, timestamp: Date): MessageEntity =
        messageEntity.copy(
            dispatchedTimestamp = messageEntity.dispatchedTimestamp ?: timestamp.time, deliveredTimestamp = timestamp.time
        )

    override fun getMessageModelsToTimestamp(messageEntity: MessageEntity): Maybe<List<MessageEntity>> {
        val dispatchedTime = messageEntity.dispatchedTimestamp
        return if (dispatchedTime == null) {
            // With no dispatch time there is no cutoff for "earlier", so no other messages are
            // returned.
            Maybe.empty<List<MessageEntity>>()
        } else {
            // Only the first list that the DAO stream emits is used. The Maybe completes empty if
            // the stream completes without emitting.
            repository.getConversationNotDeliveredMessagesDispatchedBefore(messageEntity.conversationJid, dispatchedTime).firstElement()
        }
    }

    override fun filterMessages(message: DelayedXmppMessage): Boolean {
        // The safe cast yields null instead of throwing, so a missing or foreign extension makes
        // the filter return false.
        val extension = message.xmppMessage.getExtension(DeliveredExtension.NAME) as? DeliveredExtension
        return extension?.id != null
    }

}
