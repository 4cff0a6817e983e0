/*
 * Prepares a conversation by first deleting the messages the repository treats as not syncable. It
 * then points the MessageStatusUpdater and ActiveConversation singletons at this conversation id.
 */
package com.solvarel.chat.details.chat.usecases

import android.content.Context
import com.solrevik.button.stories.conversation.ActiveConversation
import com.solrevik.button.stories.conversation.utils.MessageStatusUpdater
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable

class PreparationUseCase(private val appContext: Context,
                         private val messagesRepository: MessagesRepository) {

    fun execute(conversationId: Long): Completable {
        // andThen holds back the singleton updates until the deletion completes, and a deletion
        // error skips them.
        return messagesRepository.deleteNotSyncableMessages(conversationId).andThen(Completable.fromCallable {
            MessageStatusUpdater.getInstance(appContext).setConversationId(conversationId)
            ActiveConversation.getInstance().setConversationId(appContext, conversationId)
        })
    }

}
