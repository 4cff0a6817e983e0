package com.solvarel.content.collections.discoverscreen.mvi

enum class DiscoverContentCollectionErrorType {
    /** The stored data could not be read. */
    DbError,

    /** The server could not be reached or failed. */
    ServerError
}
