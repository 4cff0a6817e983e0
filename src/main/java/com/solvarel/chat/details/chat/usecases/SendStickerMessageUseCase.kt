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
 * Sends sticker [stickerId] to conversation [conversationId] as a sticker message (type 21) of the
 * main user. The message is stored first (the network send needs its stored id), then made the
 * conversation's last message, then handed to the network service.
 */
class SendStickerMessageUseCase(private val networkServiceProvider: NetworkServiceProvider,
        private val serverTimeProvider: ServerTimeProvider,
        private val mainUserRepository: MainUserRepository,
        private val messagesRepository: MessagesRepository,
        private val conversationRepository: ConversationRepository) {

    fun execute(conversationId: Long, stickerId: String): Completable {
        return mainUserRepository.mainUserId
                .map { mainUserId -> createMessage(conversationId, mainUserId, stickerId) }
                .flatMapCompletable { messageItem ->
                    messagesRepository.saveMessage(messageItem, true)
                            .andThen(Completable.defer { updateConversationState(conversationId, messageItem) })
                            .andThen(Completable.defer { networkServiceProvider.sendMessage(messageItem.id) })
                }
    }

    private fun createMessage(conversationId: Long, mainUserId: Long, stickerId: String): MessageItem {
        return MessageItem().apply {
            setType(21)
            setStatus(1)
            setUuid(UUID.randomUUID().toString())
            // The message is dated by server time, not the device clock.
            setDate(Date(serverTimeProvider.serverTime))
            setConversationId(conversationId)
            setSenderId(mainUserId)
            setContentId(stickerId)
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
