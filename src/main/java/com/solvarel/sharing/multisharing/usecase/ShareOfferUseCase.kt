/*
 * Shares one offer into several conversations as outgoing messages from the main user. For each
 * conversation id, a message pointing at the offer is built, stored as a draft, and then two steps
 * run together: the conversation's last-message fields are updated, and the draft's local id is
 * handed to the network layer. The chains for all ids are merged, so the result completes once
 * every chain completes and fails on the first error.
 */
package com.solvarel.sharing.multisharing.usecase

import com.solrevik.button.db.model.MessageItem
import com.solvarel.chat.details.chat.usecases.ConversationNotExistException
import com.solvarel.providers.NetworkServiceProvider
import com.solvarel.providers.ServerTimeProvider
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MainUserRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong

class ShareOfferUseCase(private val serverTimeProvider: ServerTimeProvider,
                        private val mainUserRepository: MainUserRepository,
                        private val messagesRepository: MessagesRepository,
                        private val conversationRepository: ConversationRepository,
                        private val networkServiceProvider: NetworkServiceProvider) {

    /**
     * An empty list returns an already-completed Completable without touching any repository or
     * provider.
     */
    fun execute(offerId: String, subType: String, conversationIds: List<Long>): Completable {
        if (conversationIds.isEmpty()) {
            return Completable.complete()
        }

        val completables = conversationIds.map {
            shareOfferMessage(it, offerId, subType)
        }

        // merge subscribes to every per-conversation chain together, so one failing conversation
        // errors the whole result even if other chains have already saved or sent.
        return Completable.merge(completables)
    }

    private fun shareOfferMessage(conversationId: Long, offerId: String, subType: String): Completable {
        return mainUserRepository.mainUserId
                .flatMapCompletable { mainUserId ->
                    val clock = AtomicLong(serverTimeProvider.serverTime)

                    // The clock is read once per conversation when the main user id arrives, but
                    // fromCallable builds the message only on subscription; with server time 1000,
                    // date becomes 1000 and timestamp becomes 1010.
                    val createForwardedMessage = Single.fromCallable(Callable<MessageItem> {
                        val messageItem = MessageItem()

                        messageItem.uuid = UUID.randomUUID().toString()
                        messageItem.type = 16
                        messageItem.date = Date(clock.get())
                        messageItem.conversationId = conversationId
                        messageItem.senderId = mainUserId
                        messageItem.status = 1
                        messageItem.timestamp = Date(clock.addAndGet(10))
                        messageItem.contentId = offerId
                        // A subType that is not a whole number becomes null rather than failing
                        // the chain.
                        messageItem.subType = subType.toIntOrNull()

                        messageItem
                    })

                    val messageLocalSave = createForwardedMessage
                            .flatMapCompletable {
                                // The local id returned by saving the draft is what sendMessage
                                // receives, and the conversation update runs merged with the send,
                                // so both must finish.
                                messagesRepository.saveDraftMessage(it, true)
                                        .flatMapCompletable { localId ->
                                            updateConversationState(conversationId, it)
                                                    .mergeWith(networkServiceProvider.sendMessage(localId))
                                        }
                            }

                    messageLocalSave
                }
    }

    /**
     * getConversation yields at most one item; an empty result throws
     * ConversationNotExistException in doOnComplete, turning a missing conversation into an error.
     */
    private fun updateConversationState(conversationId: Long, messageItem: MessageItem): Completable {
        return conversationRepository.getConversation(conversationId)
                .doOnComplete { throw ConversationNotExistException() }
                .map { conversationItem ->
                    conversationItem.lastMessageDate = messageItem.timestamp
                    // lastMessageDate takes the message timestamp (server time plus 10), not its
                    // date, and the changed item is then written back through createConversation.
                    conversationItem.lastMessage = messageItem
                    conversationItem.hasNewMessages = false
                    conversationItem.isTyping = false

                    conversationItem
                }
                .flatMapCompletable {
                    conversationRepository.createConversation(it, true)
                }
    }
}
