/*
 * Supplies the displayed-receipt hooks of BaseStatusMessageProcessor. It accepts messages that
 * carry a DisplayedExtension and reads that extension's id and stamp. It writes the stamp only as
 * the entity's displayed time. It also selects the same conversation's earlier not-displayed
 * messages, using the referenced message's dispatch time as the cutoff.
 */
package com.solvarel.chat.interactors.processors

import com.solvarel.db.chat.dao.MessageDao
import com.solvarel.db.chat.entities.MessageEntity
import com.solvarel.xmpp.chat.DisplayedExtension
import com.solvarel.xmpp.model.DelayedXmppMessage
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Maybe
import java.util.Date

class DisplayedMessageProcessor(
    repository: MessageDao,
    userAccountRepository: UserAccountRepository
) : BaseStatusMessageProcessor<DisplayedExtension>(repository, userAccountRepository) {

    override fun extractExtension(xmppMessage: XmppMessage): DisplayedExtension =
        xmppMessage.getExtension(DisplayedExtension.NAME) as DisplayedExtension

    override fun extractMessageId(xmppMessage: XmppMessage): String = extractExtension(xmppMessage).id

    override fun extractTimestamp(extension: DisplayedExtension): Date = extension.stamp

    override fun updateModelWithTimestamp(messageEntity: MessageEntity, timestamp: Date): MessageEntity =
        messageEntity.copy(displayedTimestamp = timestamp.time)

    /**
     * Returns earlier messages in the same conversation, dispatched before this one, that the DAO
     * lists as not displayed. Returns none when this message has no dispatch time.
     */
    override fun getMessageModelsToTimestamp(messageEntity: MessageEntity): Maybe<List<MessageEntity>> {
            val dispatchedTime = messageEntity.dispatchedTimestamp
            return if (dispatchedTime == null) {
                Maybe.empty<List<MessageEntity>>()
            } else {
                // For example, a dispatch time of 1000 asks for messages dispatched before 1000.
                // Only the first list the DAO stream emits is taken.
                repository.getConversationNotDisplayedMessagesDispatchedBefore(messageEntity.conversationJid, dispatchedTime).firstElement()
            }
    }

    override fun filterMessages(message: DelayedXmppMessage): Boolean =
        message.xmppMessage.getExtension(DisplayedExtension.NAME) is DisplayedExtension

}
