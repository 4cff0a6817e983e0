package com.solvarel.chat.details.chat.usecases

import com.solrevik.button.db.model.MessageItem
import com.solvarel.providers.NetworkServiceProvider
import com.solvarel.providers.ServerTimeProvider
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MainUserRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable
import java.util.Date
import java.util.UUID

/**
 * Sends the recorded voice message [mediaContentId] (a stored media content item) to conversation
 * [conversationId] as an audio message (type 3) of the main user. The message is stored first (the
 * network send needs its stored id), then made the conversation's last message, then handed to the
 * network service.
 */
class SendAudioMessageUseCase(private val networkServiceProvider: NetworkServiceProvider,
        private val serverTimeProvider: ServerTimeProvider,
        private val mainUserRepository: MainUserRepository,
        private val messagesRepository: MessagesRepository,
        private val conversationRepository: ConversationRepository) {

    fun execute(conversationId: Long, mediaContentId: Long): Completable {
        return mainUserRepository.mainUserId
                .map { mainUserId -> createMessage(conversationId, mainUserId, mediaContentId) }
                .flatMapCompletable { messageItem ->
                    messagesRepository.saveMessage(messageItem, true)
                            .andThen(Completable.defer { updateConversationState(conversationId, messageItem) })
                            .andThen(Completable.defer { networkServiceProvider.sendMessage(messageItem.id) })
                }
    }

    private fun createMessage(conversationId: Long, mainUserId: Long, mediaContentId: Long): MessageItem {
        return MessageItem().apply {
            setType(3)
            setStatus(1)
            setUuid(UUID.randomUUID().toString())
            // The message is dated by server time, not the device clock.
            setDate(Date(serverTimeProvider.serverTime))
            setConversationId(conversationId)
            setSenderId(mainUserId)
            setMediaContentId(mediaContentId)
        }
    }

    /** A conversation that no longer exists fails the Completable, so nothing is sent. */
    private fun updateConversationState(conversationId: Long, messageItem: MessageItem): Completable {
        return conversationRepository.getConversation(conversationId)
                .doOnComplete(ConversationNotExistAction)
                .map { conversationItem ->
                    conversationItem.apply {
                        setLastMessage(messageItem)
                        setVisible(true)
                    }
                }
                .flatMapCompletable { conversationItem -> conversationRepository.saveConversation(conversationItem, true) }
    }
}
