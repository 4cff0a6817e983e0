/*
 * Saves a list of offer responses to the local database and emits the ids of the saved offers. The
 * saving runs in the first runnable given to DbScheduler.runInTransactionThen, and the Single
 * succeeds from the second runnable with the ids gathered by the first. For each response it finds
 * the local channel by the response's channel id, builds a local offer that may reuse an existing
 * one found by code, stores it, updates the channel's conversation and parses the offer's
 * playlist.
 */
package com.solvarel.content.contentfull

import android.content.Context
import com.solrevik.button.db.DatabaseManager
import com.solrevik.button.db.DbScheduler
import com.solrevik.button.db.model.Conversation
import com.solrevik.button.db.model.callhistory.ContentOfferStore
import com.solrevik.button.db.model.callhistory.OfferChannelStore
import com.solrevik.button.db.model.dao.OfferInsertionAudioItemDao
import com.solvarel.content.contentfull.responses.OfferResponse
import com.solvarel.identity.IdentityRepository
import io.reactivex.Single

class SaveOffersUseCase(private val context: Context, private val identityRepository: IdentityRepository) : BaseSaveOfferUseCase(context) {
    /**
     * Ids follow the order of the response list because map keeps order; an empty list emits an
     * empty id list.
     */
    fun execute(response: List<OfferResponse>): Single<List<Long>> = Single.create<List<Long>> { emitter ->
        var itemsIds = mutableListOf<Long>()
        DbScheduler.runInTransactionThen(context, Runnable {
            val audioPlaylistsDao: OfferInsertionAudioItemDao = DatabaseManager.getInstance(context).daoSession.offerInsertionAudioItemDao
            val ids = response.map {
                // When no local channel matches, localChannelId and the conversation are null, but
                // the offer is still built and stored.
                val offerChannelItem = OfferChannelStore.findByName(context, it.fields.channelId.meta.id)
                val conversationItem: Conversation? = offerChannelItem?.conversation
                // The existing local offer, looked up by the response's meta id, is handed to
                // toLocalOffer so the stored record can be updated rather than duplicated.
                val newOfferItem = it.toLocalOffer(identityRepository.identity.note, localChannelId = offerChannelItem?.id, channelId = it.fields.channelId.meta.id, existedLocalOffer = ContentOfferStore.findByCode(context, it.meta.id))

                val offerItemId = insertOrUpdateOffer(newOfferItem)
                updateConversationLastMessageDate(conversationItem, it)
                parsePlaylist(it, newOfferItem, audioPlaylistsDao)
                offerItemId
            }
            itemsIds.addAll(ids)
        }, Runnable {
            emitter.onSuccess(itemsIds)
        })
    }
}
