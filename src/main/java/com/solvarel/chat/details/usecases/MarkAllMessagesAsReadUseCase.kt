/*
 * Marks every message of a conversation as read, then reads the unread counter back and stores it
 * on the conversation.
 */
package com.solvarel.chat.details.usecases

import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable

class MarkAllMessagesAsReadUseCase(
        private val conversationRepository: ConversationRepository,
        private val messagesRepository: MessagesRepository) {

    fun execute(conversationId: Long): Completable {
        return messagesRepository.markMessagesAsRead(conversationId)
                .andThen(messagesRepository.getUnreadCounter(conversationId))
                .flatMapCompletable { unreadCount: Int ->
                    conversationRepository.updateUnreadCount(conversationId, unreadCount)
                }
    }

}
