package com.solvarel.content.collections.discoverscreen.mvi

import com.solvarel.content.common.feedAdapter.FeedItemViewModel

sealed class DiscoverContentCollectionsResult {
    /** A fetch from the server started. */
    object Loading : DiscoverContentCollectionsResult()

    /** The fetch ended. */
    object Idle : DiscoverContentCollectionsResult()

    /** The stored collections and official accounts, emitted again whenever either changes. */
    data class Success(val collections: List<FeedItemViewModel>,
                       val officialAccounts: List<FeedItemViewModel>) : DiscoverContentCollectionsResult()

    /** Nothing changes: the last state stays as it is. */
    object LastState : DiscoverContentCollectionsResult()

    /** Reading the store failed. */
    object DbError : DiscoverContentCollectionsResult()

    /** Fetching from the server failed. */
    object FetchDiscoverContentCollectionsError : DiscoverContentCollectionsResult()

    /** Following or unfollowing an official account failed. */
    object Error : DiscoverContentCollectionsResult()
}
