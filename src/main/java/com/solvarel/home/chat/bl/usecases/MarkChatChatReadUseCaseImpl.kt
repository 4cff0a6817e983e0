/*
 * Marks a chat read when the Completable is subscribed. It posts the chat id as a LongValue event,
 * updates the read status, then clears the chat's notifications.
 */
package com.solvarel.home.chat.bl.usecases

import android.content.Context
import com.solrevik.button.ui.conversation.LongValue
import com.solrevik.button.stories.conversation.utils.MessageStatusUpdater
import com.solrevik.button.utils.EventBusHelper
import com.solrevik.button.utils.NotificationHelper
import io.reactivex.Completable

class MarkChatChatReadUseCaseImpl(appContext: Context) : MarkChatReadUseCase {
    private val context = appContext
    override fun execute(chatId: Long): Completable =
            Completable.fromCallable {
                EventBusHelper.post(LongValue(chatId))
                MessageStatusUpdater.getInstance(context).updateReadStatus(context, chatId)
                // toInt() keeps only the low 32 bits, the same way DeleteChatUseCaseImpl clears
                // notifications.
                NotificationHelper.clearChatNotifications(context, chatId.toInt())
            }
}
