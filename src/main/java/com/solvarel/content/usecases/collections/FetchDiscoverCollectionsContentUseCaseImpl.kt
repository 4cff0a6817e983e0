/*
 * Fetches suggested collections and then suggested official accounts. The accounts fetch is
 * subscribed only after the collections fetch completes, and an error skips it.
 */
package com.solvarel.content.usecases.collections

import io.reactivex.Completable

class FetchDiscoverCollectionsContentUseCaseImpl(
    private val fetchSuggestedCollectionsUseCase: FetchSuggestedCollectionsUseCase,
    private val fetchSuggestedOfficialAccountsUseCase: FetchSuggestedOfficialAccountsUseCase
) : FetchDiscoverCollectionsContentUseCase {

    /**
     * The Completable completes only when both fetches have succeeded.
     */
    override fun execute(): Completable =
        fetchSuggestedCollectionsUseCase.execute()
            .andThen(fetchSuggestedOfficialAccountsUseCase.execute())
}
