package com.solvarel.content.collections.allcollections.mvi

import com.solvarel.content.common.feedAdapter.FeedItemViewModel

sealed class AllCollectionsResult {
    /** Nothing changes (navigation, or a step without news for the screen). */
    object Idle : AllCollectionsResult()

    /** A page fetch started (isLoading) or ended; isError when it ended in failure. */
    data class Loading(val isLoading: Boolean, val isError: Boolean) : AllCollectionsResult()

    /** The stored collections, emitted again whenever they change. */
    data class Collections(val collections: List<FeedItemViewModel>) : AllCollectionsResult()

    /** Fetching a page failed. */
    data class Error(val isRetryVisible: Boolean) : AllCollectionsResult()

    data class Expanded(val isError: Boolean) : AllCollectionsResult()

    /** Reading the stored collections failed. */
    object DbError : AllCollectionsResult()

    /** A refresh from the first page started or ended. */
    data class Refreshing(val isRefreshing: Boolean) : AllCollectionsResult()

    /** A page arrived; isLastPage when the server named no further one. */
    data class PageLoaded(val isLastPage: Boolean) : AllCollectionsResult()
}
