/*
 * Saves a list of offer responses inside one database transaction, and the returned Completable
 * completes from the runnable that follows the transaction. Each offer is linked to the local
 * channel found by the response's channel id. It is merged into any stored offer with the same
 * code and used to update the daily channel conversation's last message date. Afterwards, the
 * conversation's unread count is set to the number of unprocessed offers.
 */
package com.solvarel.content.contentfull

import android.content.Context
import com.solrevik.button.db.DbScheduler
import com.solrevik.button.db.model.callhistory.ConversationQueries
import com.solrevik.button.db.model.callhistory.ContentOfferStore
import com.solrevik.button.db.model.callhistory.OfferChannelStore
import com.solvarel.content.contentfull.responses.OfferResponse
import com.solvarel.identity.IdentityRepository
import io.reactivex.Completable

class SaveDailyOffersUseCase constructor(
    private val context: Context,
    private val identityRepository: IdentityRepository
) : BaseSaveOfferUseCase(context) {

    fun execute(forChatIndex: Boolean, response: List<OfferResponse>): Completable {
        return Completable.create { completableSubscriber ->
            DbScheduler.runInTransactionThen(context, Runnable {
                // Assignments are only cleared on a chat index run, so the flag passed on here is
                // always true.
                if (forChatIndex) {
                    ContentOfferStore.clearAssignments(context, forChatIndex)
                }

                val conversation = ConversationQueries.getDailyChannelConversation(context)
                // The list order becomes the stored order; for three responses with forChatIndex
                // true, dailyOrder is 0, 1, 2 and channelOrder stays null.
                response.forEachIndexed { index, offerResponse ->
                    // The index is stored either as the chat position or as the feed position
                    val forChatPosition = if (forChatIndex) index else null
                    val feedPosition = if (!forChatIndex) index else null
                    val channel = OfferChannelStore.findByName(context, offerResponse.fields.channelId.meta.id)
                    insertOrUpdateOffer(offerResponse.toLocalOffer(
                        veonUserId = identityRepository.getIdentity().note,
                        localChannelId = channel?.id,
                        dailyOrder = forChatPosition,
                        channelOrder = feedPosition,
                        existedLocalOffer = ContentOfferStore.findByCode(context, offerResponse.meta.id)))
                    updateConversationLastMessageDate(conversation, offerResponse)
                }

                // Without a daily channel conversation, the offers are still saved but no unread
                // count is written.
                conversation?.let {
                    it.setUnreadCount(ContentOfferStore.countUnprocessed(context))
                    ConversationQueries.updateConversation(context, it)
                }
            }, Runnable {
                completableSubscriber.onComplete()
            })
        }

    }

}
