/*
 * Supplies the dispatched-receipt hooks of BaseStatusMessageProcessor. It accepts messages that
 * carry a DispatchedExtension and reads that extension's id and stamp. It writes the stamp as the
 * dispatch time of the matched entity. Unlike the delivered and displayed processors, it never
 * selects other messages, so only the referenced message changes.
 */
package com.solvarel.chat.interactors.processors

import com.solvarel.db.chat.dao.MessageDao
import com.solvarel.db.chat.entities.MessageEntity
import com.solvarel.xmpp.chat.DispatchedExtension
import com.solvarel.xmpp.model.DelayedXmppMessage
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Maybe
import java.util.Date

class DispatchedMessageProcessor(
    repository: MessageDao,
    userAccountRepository: UserAccountRepository
) : BaseStatusMessageProcessor<DispatchedExtension>(repository, userAccountRepository) {

    /**
     * The hard cast throws if the extension is absent or of another type.
     */
    override fun extractExtension(xmppMessage: XmppMessage): DispatchedExtension = xmppMessage.getExtension(DispatchedExtension.NAME) as DispatchedExtension

    override fun extractMessageId(xmppMessage: XmppMessage): String = extractExtension(xmppMessage).id

    override fun extractTimestamp(extension: DispatchedExtension): Date = extension.stamp

    override fun updateModelWithTimestamp(messageEntity: MessageEntity, timestamp: Date): MessageEntity =
        messageEntity.copy(dispatchedTimestamp = timestamp.time, errorTimestamp = null)

    override fun getMessageModelsToTimestamp(messageEntity: MessageEntity): Maybe<List<MessageEntity>> {
        // DispatchedExtension do not have old messages to handle
        return Maybe.empty<List<MessageEntity>>()
    }

    override fun filterMessages(message: DelayedXmppMessage): Boolean =
        message.xmppMessage.getExtension(DispatchedExtension.NAME) is DispatchedExtension

}
