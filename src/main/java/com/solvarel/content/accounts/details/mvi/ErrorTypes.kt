package com.solvarel.content.accounts.details.mvi

/**
 * What went wrong on an official account's screen.
 */
enum class ErrorTypes {
    /** Fetching the account or its feed from the server failed. */
    Data,

    /** Reading the stored account failed. */
    DbError,

    /** Following or unfollowing failed. */
    Follow
}
