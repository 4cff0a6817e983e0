package com.solvarel.content.collections.discoverscreen.mvi

import com.solvarel.common.mvi.MviValue
import com.solvarel.content.common.feedAdapter.FeedItemViewModel

/**
 * The discover screen as it is drawn: the suggested official accounts above the all-collections
 * button, the collections below it. error is shown once.
 */
data class DiscoverContentCollectionsState(
    val collections: List<FeedItemViewModel> = emptyList(),
    val officialAccounts: List<FeedItemViewModel> = emptyList(),
    val isLoading: Boolean = false,
    val error: MviValue<DiscoverContentCollectionErrorType> = MviValue.empty()
) {
    /** The rows above the all-collections button. */
    val items: List<FeedItemViewModel>
        get() = officialAccounts

    /** The rows below the all-collections button. */
    val collectionItems: List<FeedItemViewModel>
        get() = collections

    val errorMapper: ErrorMapper
        get() = ErrorMapper

    /** Hands out a state's error the first time it is asked for, then null. */
    object ErrorMapper {
        fun map(state: DiscoverContentCollectionsState): DiscoverContentCollectionErrorType? = state.error.consume(state)
    }
}
