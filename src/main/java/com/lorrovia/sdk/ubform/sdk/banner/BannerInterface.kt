package com.lorrovia.sdk.ubform.sdk.banner

/**
 * What a banner's presenter asks of the banner fragment.
 */
interface BannerInterface {

    /** The user dismissed the banner. */
    fun cancel()

    /** The user wants to give feedback: continue with the form at the page [namePageToJumpTo]. */
    fun proceed(namePageToJumpTo: String)
}
