package com.solvarel.content.feed.mvi

enum class ErrorTypes {
    /** Fetching a page from the server failed. */
    Data,

    /** Reading the stored feed failed. */
    DbRequest
}
