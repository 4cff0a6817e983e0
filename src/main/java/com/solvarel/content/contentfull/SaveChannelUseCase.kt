/*
 * Saves a ChannelsResponse to the local database inside one transaction and completes the
 * Completable from the runnable run after it. Each response channel is turned into an
 * OfferChannelItem, matched against any stored row with the same name. Rows already stored have
 * their conversations, channel rows and content offers deleted by id, and the conversations are
 * updated. Then every item is inserted or updated depending on whether it has an id.
 */
package com.solvarel.content.contentfull

import android.content.Context
import com.solrevik.button.db.DbScheduler
import com.solrevik.button.db.model.OfferChannelItem
import com.solrevik.button.db.model.callhistory.ContentOfferStore
import com.solrevik.button.db.model.callhistory.ConversationQueries
import com.solrevik.button.db.model.callhistory.OfferChannelStore
import com.solvarel.content.contentfull.responses.ChannelsResponse
import io.reactivex.Completable

class SaveChannelUseCase(private val context: Context) {
    fun execute(response: ChannelsResponse): Completable {
        return Completable.create { emitter ->
            DbScheduler.runInTransactionThen(context, Runnable {
                val channels = response.channels
                val myChannels = response.myChannels

                // The stored channel found by the meta id and the myChannels list both feed
                // toLocalChannel. A non-null id on the result marks a channel that already has a
                // local row.
                val local = channels.map {
                    it.toLocalChannel(
                        myChannels,
                        OfferChannelStore.findByName(context, it.meta.id)
                    )
                }

                deleteOldChannels(local.mapNotNull { it.id })
                updateConversations(local)

                for (item in local) {
                    val id = item.id
                    if (id == null) {
                        OfferChannelStore.insertOfferChannelItem(context, item)
                    } else {
                        OfferChannelStore.updateOfferChannelItem(context, item)
                    }
                }
            }, Runnable { emitter.onComplete() })
        }
    }

    /**
     * findIds turns the channel ids into conversation ids; deleteConversations is skipped when
     * that list is empty. Channel rows and content offers are then removed by the same channel
     * ids.
     */
    private fun deleteOldChannels(existedChannelIds: List<Long>) {
        val conversationIds = OfferChannelStore.findIds(context, existedChannelIds)
        if (conversationIds.isNotEmpty()) {
            ConversationQueries.deleteConversations(context, conversationIds)
        }
        OfferChannelStore.deleteByIds(context, existedChannelIds)
        ContentOfferStore.removeByIds(context, existedChannelIds)
    }

    private fun updateConversations(channels: Collection<OfferChannelItem>) {
        channels.filter { it.id != null }.forEach {
            val conversation = it.conversation
            // Offers are counted per channel item and set on its conversation before the type is
            // rewritten.
            val offerCount = ContentOfferStore.countForChannelItem(context, it)
            conversation.run {
                setOfferCount(offerCount)
                // Conversation type derived from the channel type
                type = when (it.state) {
                    // State 10 and state 5 both give 7, state 0 gives 8, and any other state, for
                    // example 3, gives 5.
                    10 -> 7
                    0 -> 8
                    5 -> 7
                    else -> 5
                }
            }
            ConversationQueries.updateConversation(context, conversation)
        }
    }
}
