package com.solvarel.content.feed.mvi

import com.solvarel.content.common.feedAdapter.FeedItemViewModel

/**
 * isLoaded turns true with the first stored feed and stays so; hasMore is false once the last
 * page has been fetched.
 */
data class TheFeedState(
    val error: ErrorTypes? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val hasMore: Boolean = true,
    val items: List<FeedItemViewModel> = emptyList(),
    val isLoaded: Boolean = false
) {
    val isLastPageShown: Boolean
        get() = !hasMore
}
