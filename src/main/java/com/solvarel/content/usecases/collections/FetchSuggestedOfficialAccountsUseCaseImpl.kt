/*
 * Loads the suggested official accounts and hands the list to the save use case. The result
 * completes only after the save completes. The identity and build providers go to the base class.
 */
package com.solvarel.content.usecases.collections

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.usecases.BaseLoadContentUseCase
import com.solvarel.identity.IdentityRepository
import io.reactivex.Completable

class FetchSuggestedOfficialAccountsUseCaseImpl(
    private val loadSuggestedOfficialAccountsUseCase: LoadSuggestedOfficialAccountsUseCase,
    private val saveSuggestedOfficialAccountsUseCase: SaveSuggestedOfficialAccountsUseCase,
    identityRepository: IdentityRepository,
    buildProvider: BuildProvider
) : BaseLoadContentUseCase(identityRepository, buildProvider), FetchSuggestedOfficialAccountsUseCase {

    /**
     * A load error reaches the caller and saving is not run. An empty list still reaches the save
     * use case.
     */
    override fun execute(): Completable =
        loadSuggestedOfficialAccountsUseCase.execute()
            .flatMapCompletable { items ->
                saveSuggestedOfficialAccountsUseCase.execute(items)
            }
}
