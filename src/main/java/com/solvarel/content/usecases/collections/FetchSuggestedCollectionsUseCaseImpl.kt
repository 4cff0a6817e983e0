/*
 * Loads the suggested collections list and passes it to the save use case. The returned
 * Completable finishes when saving finishes. The base class gets the identity and build providers.
 */
package com.solvarel.content.usecases.collections

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.usecases.BaseLoadContentUseCase
import com.solvarel.identity.IdentityRepository
import io.reactivex.Completable

class FetchSuggestedCollectionsUseCaseImpl(
    private val loadSuggestedCollectionsUseCase: LoadSuggestedCollectionsUseCase,
    private val saveSuggestedCollectionsUseCase: SaveSuggestedCollectionsUseCase,
    identityRepository: IdentityRepository,
    buildProvider: BuildProvider
) : BaseLoadContentUseCase(identityRepository, buildProvider), FetchSuggestedCollectionsUseCase {

    /**
     * If loading fails, saving is skipped. An empty list still goes to the save use case.
     */
    override fun execute(): Completable =
        loadSuggestedCollectionsUseCase.execute()
            .flatMapCompletable { items ->
                saveSuggestedCollectionsUseCase.execute(items)
            }
}
