/*
 * Marks stored messages as failed when XMPP error messages arrive, by stamping the current time
 * into errorTimestamp.
 */
package com.solvarel.chat.interactors

import com.solvarel.db.chat.dao.MessageDao
import com.solvarel.db.chat.entities.MessageEntity
import com.solvarel.xmpp.model.XmppErrorMessage
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

class ReceiveChatErrorMessagesUseCase @Inject constructor(
    private val repository: MessageDao
) {
    /**
     * Errors are matched by id and sender bare JID, with a null id looked up as an empty string;
     * unmatched errors are skipped.
     */
    fun execute(errorMessages: List<XmppErrorMessage>): Completable {
        return Observable.fromIterable(errorMessages)
            .flatMapMaybe { message ->
                repository.getMessageEntity(message.id.orEmpty(), message.from.bareJid)
            }
            .flatMapCompletable(this::saveErrorMessage)
    }

    private fun saveErrorMessage(messageEntity: MessageEntity) =
        Completable.fromAction {
            repository.updateMessage(
                messageEntity.copy(
                    errorTimestamp = System.currentTimeMillis()
                )
            )
        }
}
