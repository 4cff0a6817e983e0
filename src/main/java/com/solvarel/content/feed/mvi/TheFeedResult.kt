package com.solvarel.content.feed.mvi

import com.solvarel.content.common.feedAdapter.FeedItemViewModel

sealed class TheFeedResult {
    data class Loading(val isRefreshing: Boolean) : TheFeedResult()
    data class PageLoaded(val isRefreshing: Boolean, val isLastPage: Boolean) : TheFeedResult()
    data class LoadFailed(val isRefreshing: Boolean) : TheFeedResult()

    /**
     * The stored feed could not be read.
     */
    object DbRequestFailed : TheFeedResult()

    /**
     * The stored feed, as the list shows it.
     */
    data class Loaded(val items: List<FeedItemViewModel>) : TheFeedResult()
    object LastState : TheFeedResult()

    /**
     * Following or unfollowing an official account failed; the feed state stays as it was.
     */
    data class ToggleFailed(val error: Throwable) : TheFeedResult()
}
