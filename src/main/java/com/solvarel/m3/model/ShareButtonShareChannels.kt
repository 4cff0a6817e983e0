/*
 * Names the accepted share-channel strings and checks a payload's channel against them.
 */
package com.solvarel.m3.model

/** Known values for [ShareButtonPayloadModel.shareChannel]. */
object ShareButtonShareChannels {
    const val OS: String = "os"
    const val VEON: String = "veon"

    /**
     * Only an exact, case-sensitive match returns true.
     */
    fun ShareButtonPayloadModel.isKnownShareChannel(): Boolean =
        shareChannel == OS || shareChannel == VEON
}
