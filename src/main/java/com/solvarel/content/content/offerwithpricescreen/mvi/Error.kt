package com.solvarel.content.content.offerwithpricescreen.mvi

/**
 * What the offer with a price screen reports to the user once.
 */
enum class Error {
    /** The offer could not be loaded, or the order could not be made. */
    NETWORK_ERROR,

    /** Following or unfollowing the offer's official account failed. */
    SUBSCRIBE_FAILED
}
