package com.solvarel.content.usecases.feeds

/**
 * How a fetched feed page ended: OK when the server named a next page, LAST_PAGE when it did not.
 */
enum class FeedPageSuccessStatus {
    OK,
    LAST_PAGE
}
