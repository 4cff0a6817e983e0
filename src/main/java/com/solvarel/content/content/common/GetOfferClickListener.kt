package com.solvarel.content.content.common

/**
 * Taps on a [GetOfferWidget]: the Get Offer button, its Reload state and a redeemed offer's link.
 */
interface GetOfferClickListener {
    fun onGetOfferButtonClick()

    fun onReloadOfferButtonClick()

    fun onLinkClick(url: String?)
}
