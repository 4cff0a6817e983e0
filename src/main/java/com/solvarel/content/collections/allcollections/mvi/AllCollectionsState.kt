package com.solvarel.content.collections.allcollections.mvi

import com.solvarel.common.mvi.MviValue
import com.solvarel.content.common.feedAdapter.FeedItemViewModel
import com.solvarel.content.feed.mvi.ErrorTypes

/**
 * The list of all collections as the screen draws it. error is shown once.
 */
data class AllCollectionsState(
    val collections: List<FeedItemViewModel> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLastPageShown: Boolean = false,
    val isExpanded: Boolean = false,
    val isRetryVisible: Boolean = false,
    val error: MviValue<ErrorTypes> = MviValue.empty()
) {
    /** The rows to show. */
    val items: List<FeedItemViewModel>
        get() = collections

    fun errorMapper(): ErrorMapper = ErrorMapper

    /** Hands out a state's error the first time it is asked for, then null. */
    object ErrorMapper {
        fun mapError(state: AllCollectionsState): ErrorTypes? = state.error.consume(state)
    }
}
