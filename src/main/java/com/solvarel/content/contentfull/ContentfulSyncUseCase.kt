package com.solvarel.content.contentfull

import android.content.Context
import com.solvarel.common.android.BuildProvider
import com.solvarel.common.android.utils.ActionTracker
import com.solvarel.common.response.ParserProvider
import com.solvarel.common.rx.RxUtils
import com.solrevik.button.db.model.callhistory.ContentOfferStore
import com.solvarel.di.VeonDagger
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.model.network.formatPublisherAccessToken
import com.solvarel.content.model.network.getEnsuredPublisherCountryCodeIso
import com.solvarel.identity.IdentityRepository
import com.solvarel.identity.token.TokenService
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * The content sync run at the app's start: the channels with the user's subscriptions, then the
 * daily offers for the chat index, then the latest offers of the channels. A sync that completed
 * less than SYNC_INTERVAL_MS ago is skipped unless forced. Errors reach the subscriber; the change
 * notification is posted once everything is saved.
 */
class ContentfulSyncUseCase(
    private val api: ContentfulApi,
    private val officialAccountsApi: OfficialAccountsApi,
    private val parser: ParserProvider,
    private val tokenService: TokenService,
    private val scheduler: Scheduler,
    private val context: Context,
    private val saveChannelUseCase: SaveChannelUseCase,
    private val saveOffersUseCase: SaveOffersUseCase,
    private val saveDailyOffersUseCase: SaveDailyOffersUseCase,
    private val identityRepository: IdentityRepository,
    private val buildProvider: BuildProvider,
    private val actionTracker: ActionTracker
) : ContentRequestFactory {

    override fun request(force: Boolean): Completable = Completable.defer {
        val lastSync = actionTracker.actionLastTimeInvoke(ACTION_SYNC)
        if (!force && lastSync > 0 && System.currentTimeMillis() - lastSync < SYNC_INTERVAL_MS) {
            Completable.complete()
        } else {
            sync().doOnComplete { actionTracker.trackAction(ACTION_SYNC) }
        }
    }

    private fun sync(): Completable {
        // Identity is read once, so the channels, the daily offers and the latest offers are
        // asked for the same user and country.
        val identity = identityRepository.identity
        val countryIso = identity.getEnsuredPublisherCountryCodeIso(buildProvider)

        val channels = RxUtils.toV2Single(tokenService.token)
            .flatMap { api.getChannels(formatPublisherAccessToken(it), identity.note, countryIso) }
            .flatMapCompletable { saveChannelUseCase.execute(it) }

        val dailyOffers = officialAccountsApi.getDailyDose(countryIso)
            .map { response -> response.map { it.toOfferResponse(true) } }
            .flatMapCompletable { saveDailyOffersUseCase.execute(true, it) }

        val latestOffers = officialAccountsApi.getLatestChannelContent(countryIso)
            .map { response -> response.map { it.toOfferResponse(false) } }
            .flatMap { saveOffersUseCase.execute(it) }
            .flatMapCompletable { updateMgmOffer(it) }

        return channels
            .andThen(dailyOffers)
            .andThen(latestOffers)
            .subscribeOn(scheduler)
            .doOnComplete(OffersChangedNotifier)
    }

    /**
     * The member-get-member offer (content type "mgm") among the saved offers becomes the one the
     * invite-contacts link and the invite rows open.
     */
    private fun updateMgmOffer(ids: List<Long>): Completable =
        ids.mapNotNull { ContentOfferStore.findById(context, it) }.firstOrNull { it.thumbnailUrl == "mgm" }
            ?.let { VeonDagger.getInstance(context).appComponent.rewardOfferRepository().updateMgmOffer(it) }
            ?: Completable.complete()

    private companion object {
        const val ACTION_SYNC = "contentful_sync"
        const val SYNC_INTERVAL_MS = 15 * 60 * 1000L
    }
}
