/*
 * Shares one text into several conversations as outgoing messages from the main user. Each id
 * first loads its conversation and fails with ConversationNotExistException if it is absent, then
 * pairs the conversation with the main user id. The message is built, saved as a draft and sent by
 * its local id, while a deferred step fills the conversation's last-message fields from the same
 * clock and the built message. Chains for all ids run merged, so the first error fails the whole
 * result.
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
import java.util.concurrent.atomic.AtomicReference

class ShareTextUseCase(private val serverTimeProvider: ServerTimeProvider,
                       private val mainUserRepository: MainUserRepository,
                       private val messagesRepository: MessagesRepository,
                       private val conversationRepository: ConversationRepository,
                       private val networkServiceProvider: NetworkServiceProvider) {

    fun execute(conversationIds: List<Long>, text: String): Completable {
        // No ids means an already-completed result and no repository calls.
        if (conversationIds.isEmpty()) {
            return Completable.complete()
        }

        val completables = conversationIds.map { conversationId ->
            conversationRepository
                    .getConversation(conversationId)
                    .doOnComplete { throw ConversationNotExistException() }
                    .flatMapSingle { conversationItem ->
                        mainUserRepository.mainUserId
                                .map { Pair(it, conversationItem) }
                    }
                    .flatMapCompletable { (mainUserId, conversation) ->
                        val clock = AtomicLong(serverTimeProvider.serverTime)
                        // Holds the built message so that updateConversation, which does not
                        // receive the Single's value, can read it as lastMessage.
                        val sharedMessage = AtomicReference<MessageItem>()

                        // The message is built on subscription: with server time 1000, date is
                        // 1000, timestamp is 1010, and the clock is left at 1010.
                        val createForwardedMessage = Single.fromCallable(Callable<MessageItem> {
                            val messageItem = MessageItem()

                            messageItem.uuid = UUID.randomUUID().toString()
                            messageItem.type = 0
                            messageItem.date = Date(clock.get())
                            messageItem.conversationId = conversationId
                            messageItem.senderId = mainUserId
                            messageItem.status = 1
                            messageItem.timestamp = Date(clock.addAndGet(10))
                            messageItem.text = text
                            sharedMessage.set(messageItem)
                            messageItem
                        })

                        val messageLocalSave = createForwardedMessage
                                .flatMapCompletable {
                                    // saveDraftMessage yields the local id that sendMessage is
                                    // given.
                                    messagesRepository
                                            .saveDraftMessage(it, true)
                                            .flatMapCompletable { localId ->
                                                networkServiceProvider.sendMessage(localId)
                                            }
                                }

                        val sharingCompletables = listOf(messageLocalSave)
                        val allSharingCompletable = Completable.merge(sharingCompletables)

                        // defer reads the clock and sharedMessage only when subscribed, which
                        // merge does after subscribing to the save chain; once the message is
                        // built, lastMessageDate equals its timestamp, for example 1010.
                        val updateConversation = Completable.defer {
                            conversation.lastMessageDate = Date(clock.get())
                            conversation.hasNewMessages = false
                            conversation.lastMessage = sharedMessage.get()
                            conversation.isTyping = false
                            // Writes the changed conversation object back through the repository.
                            conversationRepository
                                    .createConversation(conversation, true)
                        }

                        val listOfCompletables = listOf(allSharingCompletable, updateConversation)
                        // Both steps are subscribed together, so this chain completes only after
                        // the save-and-send and the conversation write have both finished.
                        Completable.merge(listOfCompletables)
                    }
        }

        // Per-id chains run concurrently, so a single missing conversation fails the whole result.
        return Completable.merge(completables)
    }
}
