package com.solvarel.content.usecases.feeds

import com.solvarel.m3.model.M4Model

/**
 * One page of a feed and the URL of the next one; an empty nextPage means this was the last page.
 */
data class FeedPageResponse(
    val feed: List<M4Model>,
    val nextPage: String
) {
    companion object {
        @JvmStatic
        fun empty(): FeedPageResponse = FeedPageResponse(emptyList(), "")
    }
}
