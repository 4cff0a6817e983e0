/*
 * Subscribes or unsubscribes the current identity from a channel on the server, then mirrors the
 * change in the local channel and conversation records. On subscribe it also fetches the channel's
 * contents and saves them as offers. Steps run in a fixed order: get token, call the server,
 * update the database, post BEOffersChanged, fetch contents on subscribe, then post
 * BEOffersChanged again. Server and content errors are logged and swallowed, so the local update
 * and both events still happen after a failed request.
 */
package com.solvarel.content.contentfull

import android.content.Context
import com.solrevik.button.db.DbScheduler
import com.solrevik.button.db.model.Conversation
import com.solrevik.button.db.model.callhistory.ConversationQueries
import com.solrevik.button.db.model.callhistory.OfferChannelStore
import com.solrevik.button.eventbus.common.BEOffersChanged
import com.solvarel.common.android.BuildProvider
import com.solvarel.common.rx.RxUtils
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.model.network.getEnsuredPublisherCountryCodeIso
import com.solvarel.content.model.network.formatPublisherAccessToken
import com.solvarel.identity.IdentityRepository
import com.solvarel.identity.token.TokenService
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import org.greenrobot.eventbus.EventBus

/**
 * Lets callers use the channel-specific name for the same class.
 */
typealias ToggleSubscriptionToChannelUseCase = ToggleSubscriptionUseCase

class ToggleSubscriptionUseCase(private val api: ContentfulApi,
                                         private val context: Context,
                                         private val publisherApi: OfficialAccountsApi,
                                         private val tokenRepository: TokenService,
                                         private val identityRepository: IdentityRepository,
                                         private val buildProvider: BuildProvider,
                                         private val saveOffersForChannelUseCase: SaveOffersForChannelUseCase) {
    /**
     * The token from tokenRepository is converted from RxJava 1 to RxJava 2 and formatted once.
     * The same formatted token is then passed down the chain.
     */
    fun execute(channelId: String, subscribe: Boolean): Completable = RxUtils.toV2Single(tokenRepository.token)
            .flatMap {
                val token = formatPublisherAccessToken(it)
                val identity = identityRepository.identity
                if (subscribe) {
                    api.subscribe(token,
                            identity.profileId,
                            identity.profileId, channelId, identity.note).doOnError { Logger.error(it) }.onErrorComplete().toSingle {
                        token
                    }
                } else {
                    api.unsubscribe(token, identity.profileId,
                            identity.profileId, channelId, identity.note).doOnError { Logger.error(it) }.onErrorComplete().toSingle {
                        token
                    }
                }
            }.flatMap { token -> processSubscription(channelId, subscribe).toSingleDefault(token) }
            .doOnSuccess { EventBus.getDefault().post(BEOffersChanged()) }
            .flatMapCompletable { _ ->
                when (subscribe) {
                    // The country code comes from the identity with buildProvider; the fetched
                    // items become the offers saved for this channel.
                    true -> publisherApi.getContentsForChannel(channelId, identityRepository.identity.getEnsuredPublisherCountryCodeIso(buildProvider))
                            .flatMapCompletable {
                                saveOffersForChannelUseCase.execute(channelId, it.map { it.toOfferResponse(false) })
                            }
                            .doOnError { Logger.error(it) }
                            .onErrorComplete()
                    // Unsubscribing skips fetching, so the second event follows right after the
                    // first.
                    false -> Completable.complete()
                }
            }
            .doOnComplete { EventBus.getDefault().post(BEOffersChanged()) }

    fun toggleSubscription(channelId: String, subscribe: Boolean): Completable = execute(channelId, subscribe)

    private fun processSubscription(channelId: String, subscribe: Boolean) = Completable.create { emitter ->
        DbScheduler.runInTransactionThen(context, Runnable {
            val offerChannelItem = OfferChannelStore.findByName(context, channelId)
            // The !! makes this fail when no local channel matches channelId; state becomes 10 on
            // subscribe, 20 otherwise.
            offerChannelItem!!.state = if (subscribe) 10 else 20
            val conversation: Conversation = offerChannelItem.conversation
            // The conversation type becomes 7 on subscribe, 5 otherwise.
            conversation.type = if (subscribe) 7 else 5
            // Channel and conversation are written in the same transaction runnable, so neither is
            // saved without the other.
            OfferChannelStore.updateOfferChannelItem(context, offerChannelItem)
            ConversationQueries.updateConversation(context, conversation)
        }, Runnable {
            // Completes only after the transaction runnable has run, letting the chain continue.
            emitter.onComplete()
        })
    }
}
