package com.solvarel.content.contentfull

import com.solvarel.common.android.BuildProvider
import com.solvarel.common.response.ParserProvider
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.model.network.getEnsuredPublisherCountryCodeIso
import io.reactivex.Completable
import com.solvarel.identity.IdentityRepository

class FetchOfferUseCase(private val api: OfficialAccountsApi,
                        private val parser: ParserProvider,
                        private val saveOffersUseCase: SaveOffersUseCase,
                        private val identityRepository: IdentityRepository,
                        private val buildProvider: BuildProvider
) {

    /**
     * Fetches the one offer and saves it like any other offer; the change notification is posted
     * once it is saved. Errors reach the subscriber.
     */
    fun execute(offerId: String): Completable =
            api.getContentById(offerId, identityRepository.identity.getEnsuredPublisherCountryCodeIso(buildProvider))
                    .map { listOf(it.toOfferResponse(false)) }
                    .flatMap { saveOffersUseCase.execute(it) }
                    .ignoreElement()
                    .doOnComplete(OffersChangedNotifier)
}
