/*
 * Refreshes the offers of one channel and always tells listeners afterwards. The channel's stored
 * state picks the source: state 0 delegates to FetchDailyOffersUseCase. Any other state, including
 * null, asks OfficialAccountsApi for that channel's contents, with the publisher country code, and
 * saves them through SaveOffersForChannelUseCase. Errors from either path are logged and
 * swallowed, so the returned Completable always completes.
 */
package com.solvarel.content.contentfull

import android.content.Context
import com.solrevik.button.db.model.callhistory.OfferChannelStore
import com.solvarel.common.android.BuildProvider
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.model.network.getEnsuredPublisherCountryCodeIso
import com.solvarel.identity.IdentityRepository
import io.reactivex.Completable

class FetchOffersForChannelUseCase(
    private val context: Context,
    private val api: OfficialAccountsApi,
    private val saveOffersForChannelUseCase: SaveOffersForChannelUseCase,
    private val fetchDailyOffersUseCase: FetchDailyOffersUseCase,
    private val identityRepository: IdentityRepository,
    private val buildProvider: BuildProvider
) {

    fun execute(channelId: String): Completable {
        return OfferChannelStore.findByName(context, channelId).state
            .let { channelType ->
                if (channelType != null && channelType == 0) {
                    fetchDailyOffersUseCase.execute()
                } else {
                    api.getContentsForChannel(
                        channelId,
                        identityRepository.currentIdentity().getEnsuredPublisherCountryCodeIso(buildProvider)
                    )
                        .flatMapCompletable {
                            // Each API item is converted with the flag false before the whole list
                            // is saved under channelId.
                            val offers = it.map { it.toOfferResponse(false) }
                            saveOffersForChannelUseCase.execute(channelId, offers)
                        }
                }
            }
            .doOnError(OfferErrorLogger)
            .onErrorComplete()
            .doOnComplete(OffersChangedNotifier)
    }

}
