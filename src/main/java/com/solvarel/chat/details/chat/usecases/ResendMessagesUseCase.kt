/*
 * Resends a conversation's messages in the given id order, then updates the conversation from the
 * last one sent. Each id is loaded as a draft, and only drafts with status 3 pass. Each of those
 * gets status 1 and the server time, and is saved and then sent by id.
 */
package com.solvarel.chat.details.chat.usecases

import com.solrevik.button.db.model.MessageItem
import com.solvarel.providers.NetworkServiceProvider
import com.solvarel.providers.ServerTimeProvider
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

class ResendMessagesUseCase(private val serverTimeProvider: ServerTimeProvider,
                            private val networkServiceProvider: NetworkServiceProvider,
                            private val messagesRepository: MessagesRepository,
                            private val conversationRepository: ConversationRepository) {

    fun execute(conversationId: Long, messagesIds: List<Long>): Completable {
        // With no ids there is nothing to resend, so the Completable finishes without touching the
        // conversation.
        return if (messagesIds.isEmpty()) Completable.complete() else {
            Observable.fromIterable(messagesIds)
                    .concatMap { messageId -> messagesRepository.getDraftMessage(messageId).toObservable() }
                    .filter(FailedMessageFilter)
                    .doOnNext { draftMessage ->
                        draftMessage.status = 1
                        draftMessage.date = Date(serverTimeProvider.serverTime)
                    }
                    .concatMap { draftMessage ->
                        messagesRepository.saveMessage(draftMessage, true)
                                .andThen(networkServiceProvider.sendMessage(draftMessage.id))
                                .andThen(Single.just(draftMessage))
                                .toObservable()
                    }
                    .lastElement()
                    .flatMapCompletable { updateConversationState(conversationId, it) }
        }
    }

    private fun updateConversationState(conversationId: Long, message: MessageItem): Completable {
        return conversationRepository.getConversation(conversationId)
                .doOnComplete(ConversationNotExistAction)
                .map(MessageDateApplier(message))
                .flatMapCompletable { errorMessageUpdatedConversation ->
                    conversationRepository.updateConversation(errorMessageUpdatedConversation, true)
                }
    }
}
