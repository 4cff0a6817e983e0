/*
 * Deletes a chat inside one Completable that does nothing until subscribed. On subscription the
 * body runs in order on the subscribing thread, and an exception from any step ends it with
 * onError, so later steps are skipped.
 */
package com.solvarel.home.chat.bl.usecases

import android.content.Context
import com.solrevik.button.ConnectionManager
import com.solrevik.button.ui.conversation.ConversationEmpty
import com.solrevik.button.db.model.callhistory.CallHistoryItems
import com.solrevik.button.db.model.callhistory.ConversationQueries
import com.solrevik.button.db.model.callhistory.MessageItemHelper
import com.solrevik.button.utils.NotificationHelper
import io.reactivex.Completable
import org.greenrobot.eventbus.EventBus

class DeleteChatUseCaseImpl(appContext: Context) : DeleteChatUseCase {
    private val context = appContext

    override fun execute(chatId: Long): Completable =
            Completable.fromCallable {
                // The conversation is fetched first. If it is null, only the flagging block is
                // skipped; the deletions and cleanup below still run.
                val conversation = ConversationQueries.getConversationById(context, chatId)
                CallHistoryItems.deleteForContact(context, chatId)
                MessageItemHelper.deleteSpecialConversationMessages(context, chatId)

                if (conversation != null) {
                    // The conversation row is kept: it is flagged deleted, its last message is
                    // cleared, and it is saved and notified.
                    MessageItemHelper.updateStatus(context, chatId, 11)
                    conversation.deleted = true
                    conversation.lastMessage = null
                    ConversationQueries.updateConversationAndNotify(context, conversation)
                }

                // Each call runs whether or not the conversation was found. The notification id is
                // chatId cut to Int, so 4294967297L becomes 1.
                ConnectionManager.deleteMessages(context)
                EventBus.getDefault().post(ConversationEmpty())
                NotificationHelper.clearChatNotifications(context, chatId.toInt())
            }
}
