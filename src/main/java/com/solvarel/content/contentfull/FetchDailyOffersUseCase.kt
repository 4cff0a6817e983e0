/*
 * Loads the daily offers for the identity's ensured country code and converts each one with
 * toOfferResponse(true). They are wrapped in a DailyResponse and saved with a false flag, then
 * BEOffersChanged is posted.
 */
package com.solvarel.content.contentfull

import com.solrevik.button.eventbus.common.BEOffersChanged
import com.solvarel.common.android.BuildProvider
import com.solvarel.common.response.ParserProvider
import com.solvarel.content.contentfull.responses.DailyResponse
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.model.network.getEnsuredPublisherCountryCodeIso
import com.solvarel.identity.IdentityRepository
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import org.greenrobot.eventbus.EventBus

class FetchDailyOffersUseCase(private val api: OfficialAccountsApi,
                              private val parser: ParserProvider,
                              private val saveDailyOffersUseCase: SaveDailyOffersUseCase,
                              private val identityRepository: IdentityRepository,
                              private val buildProvider: BuildProvider
) {

    /**
     * Errors from the request, mapping or save are logged and then swallowed, so subscribers
     * always see completion and no change event is posted on failure. The country code is computed
     * when execute is called.
     */
    fun execute(): Completable =
            api.getDailyDose(identityRepository.identity.getEnsuredPublisherCountryCodeIso(buildProvider))
                    .map { response -> DailyResponse(response.map { it.toOfferResponse(true) }) }
                    .flatMapCompletable { saveDailyOffersUseCase.execute(false, it.daily) }
                    .doOnComplete { EventBus.getDefault().post(BEOffersChanged()) }
                    .doOnError { Logger.error(it) }
                    .onErrorComplete()
}
