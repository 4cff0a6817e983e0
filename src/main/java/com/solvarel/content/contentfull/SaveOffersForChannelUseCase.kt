/*
 * Saves a channel's list of offers inside one database transaction and completes a Completable
 * when it ends. For each response it looks up an existing local offer, builds or updates it
 * through the base class, and stores it. It also stores its audio playlist and advances the
 * channel conversation's date. After the loop, the conversation's count and type are refreshed.
 * Then the store is asked to remove offers by channel and the ids saved in this run.
 */
package com.solvarel.content.contentfull

import android.content.Context
import com.solrevik.button.db.DatabaseManager
import com.solrevik.button.db.DbScheduler
import com.solrevik.button.db.model.callhistory.ConversationQueries
import com.solrevik.button.db.model.callhistory.ContentOfferStore
import com.solrevik.button.db.model.callhistory.OfferChannelStore
import com.solvarel.content.contentfull.responses.OfferResponse
import com.solvarel.identity.IdentityRepository
import io.reactivex.Completable

class SaveOffersForChannelUseCase(private val context: Context, private val identityRepository: IdentityRepository) : BaseSaveOfferUseCase(context) {
    fun execute(channelId: String, response: List<OfferResponse>): Completable {

        // The emitter is completed only from the second Runnable, which runs after the transaction
        // Runnable.
        return Completable.create { emitter ->

            DbScheduler.runInTransactionThen(context, Runnable {
                val daoManager = DatabaseManager.getInstance(context)
                val daoSession = daoManager.daoSession
                val offerInsertionAudioPlaylistDao = daoSession.offerInsertionAudioItemDao

                val channel = OfferChannelStore.findByName(context, channelId)

                // Holds each offer's position in the response, starting at 0, and is passed to
                // toLocalOffer as channelOrder.
                var channelOrder = 0
                val savedOffersIds: MutableList<Long> = arrayListOf()

                val conversation = channel.conversation
                response.forEach { offerResponse ->
                    val existingLocalOffer = ContentOfferStore.findByCode(context, offerResponse.meta.id)

                    // dailyOrder is passed as null, so an existing offer keeps its status.
                    val offer = offerResponse.toLocalOffer(
                            identityRepository.currentIdentity().note,
                            channel.id,
                            null,
                            channelOrder,
                            channelId,
                            existingLocalOffer)
                    // Saving comes before parsePlaylist and the id collection below, so both read
                    // the offer after the save step.
                    insertOrUpdateOffer(offer)
                    updateConversationLastMessageDate(conversation, offerResponse)
                    parsePlaylist(offerResponse, offer, offerInsertionAudioPlaylistDao)
                    savedOffersIds.add(offer.id)

                    channelOrder++
                }

                if (conversation != null) {
                    // The count is taken before the removal call below, so it reflects the table
                    // at that point.
                    conversation.offerCount = ContentOfferStore.countByOfferChannel(context, channel.id)
                    conversation.conversationType = OfferChannelStore.toConversationType(channel.kind)
                    ConversationQueries.updateConversation(context, conversation)
                }
                ContentOfferStore.removeByChannelAndIds(context, channel.id, savedOffersIds)
            }, Runnable {
                emitter.onComplete()
            })
        }

    }

}
