package com.solvarel.chat.details.chat.usecases

import com.solrevik.button.db.model.MessageItem
import com.solvarel.providers.NetworkServiceProvider
import com.solvarel.repositories.CallRepository
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Works on messages a chat screen has selected: their text for copying, and their removal.
 */
class ChatMessageUseCase(private val networkServiceProvider: NetworkServiceProvider,
                         private val messagesRepository: MessagesRepository,
                         private val conversationRepository: ConversationRepository,
                         private val callRepository: CallRepository) {

    /** The non-empty texts of [messages] whose id is in [messageIds], one per line, in list order. */
    fun textOf(messages: List<MessageItem>, messageIds: Collection<Long>): String =
            messages.filter { it.id in messageIds }
                    .mapNotNull { it.text }
                    .filter { it.isNotEmpty() }
                    .joinToString("\n")

    /** Deletes the messages one after the other; stops at the first failure. */
    fun deleteMessages(messageIds: List<Long>): Completable =
            Observable.fromIterable(messageIds)
                    .concatMapCompletable { messagesRepository.deleteMessage(it) }
}
