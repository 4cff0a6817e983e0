/*
 * Marks a channel's offers as read inside one DbScheduler transaction, run when the Completable is
 * subscribed. It always clears the channel's offer notifications. It then counts unprocessed
 * offers: across all offers when the channel state is 0, otherwise only for this channel. Only
 * when that count is positive does it activate the offers and reset the conversation's unread
 * count to 0. Errors are logged through ErrorLogger and then swallowed.
 */
package com.solvarel.content.contentfull

import android.content.Context
import com.solrevik.button.db.DbScheduler
import com.solrevik.button.db.model.callhistory.ContentOfferStore
import com.solrevik.button.db.model.callhistory.ConversationQueries
import com.solrevik.button.db.model.callhistory.OfferChannelStore
import com.solrevik.button.utils.NotificationHelper
import io.reactivex.Completable

class MarkOffersForChannelReadUseCase(
    private val context: Context
) {

    fun execute(channelId: String): Completable {
        return Completable.fromAction {
            DbScheduler.runInTransaction(context, Runnable {
                val offerChannel = OfferChannelStore.findByName(context, channelId)
                // Notifications are cleared before the count check, so they go even when nothing
                // is unprocessed.
                NotificationHelper.clearOfferNotifications(context, offerChannel.id.toInt())
                val isSMSOffer = offerChannel.state == 0
                val unprocessedCount = if (isSMSOffer) {
                    ContentOfferStore.countUnprocessed(context)
                } else {
                    ContentOfferStore.countForChannelItem(context, offerChannel)
                }
                // With a count of 0, no offer or conversation rows are written.
                if (unprocessedCount > 0) {
                    ContentOfferStore.activateAllFor(context, offerChannel.id, isSMSOffer)
                    val conversation = offerChannel.conversation
                    conversation.setUnreadCount(0)
                    ConversationQueries.updateConversation(context, conversation)
                }
            })
        }
            .doOnError(ErrorLogger)
            .onErrorComplete()
    }

}
