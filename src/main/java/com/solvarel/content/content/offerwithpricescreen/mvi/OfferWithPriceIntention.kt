/*
 * The screen's possible requests as one closed type, so a presenter can handle every case in one
 * exhaustive when. Object cases are plain signals; data-class cases carry the account id, URL or
 * order id that the request acts on.
 */
package com.solvarel.content.content.offerwithpricescreen.mvi

sealed class OfferWithPriceIntention {
    object Init : OfferWithPriceIntention()

    object GetLastState : OfferWithPriceIntention()

    data class ToggleFollowOfficialAccount(val officialAccountId: String, val isFollowing: Boolean) : OfferWithPriceIntention()

    data class OpenUrl(val url: String) : OfferWithPriceIntention()

    data class ForceOpenUrl(val url: String) : OfferWithPriceIntention()

    object GoBack : OfferWithPriceIntention()

    object ShareOffer : OfferWithPriceIntention()

    /** Load the offer again, e.g. after an error. */
    object FetchContent : OfferWithPriceIntention()

    data class OpenOfficialAccount(val officialAccountId: String) : OfferWithPriceIntention()

    object RequestOrder : OfferWithPriceIntention()

    object ViewOrdersHistory : OfferWithPriceIntention()

    data class ViewOrderReceipt(val orderId: String) : OfferWithPriceIntention()
}
