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
 * The send steps the chat's audio, sticker, contact and file messages share: a message of the main
 * user is stored first (the network send needs its stored id), then made the conversation's last
 * message, then handed to the network service.
 */
abstract class OutgoingMessageUseCase(private val networkServiceProvider: NetworkServiceProvider,
        private val serverTimeProvider: ServerTimeProvider,
        private val mainUserRepository: MainUserRepository,
        private val messagesRepository: MessagesRepository,
        private val conversationRepository: ConversationRepository) {

    /** Sends a message of [type] whose own content [content] sets. */
    protected fun send(conversationId: Long, type: Int, content: MessageItem.() -> Unit): Completable {
        return mainUserRepository.mainUserId
                .map { mainUserId -> createMessage(conversationId, mainUserId, type, content) }
                .flatMapCompletable { messageItem ->
                    messagesRepository.saveMessage(messageItem, true)
                            .andThen(Completable.defer { updateConversationState(conversationId, messageItem) })
                            .andThen(Completable.defer { networkServiceProvider.sendMessage(messageItem.id) })
                }
    }

    private fun createMessage(conversationId: Long, mainUserId: Long, type: Int, content: MessageItem.() -> Unit): MessageItem {
        return MessageItem().apply {
            setType(type)
            setStatus(1)
            setUuid(UUID.randomUUID().toString())
            // The message is dated by server time, not the device clock.
            setDate(Date(serverTimeProvider.serverTime))
            setConversationId(conversationId)
            setSenderId(mainUserId)
            content()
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
