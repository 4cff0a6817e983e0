package com.solvarel.content.content.offerwithpricescreen.mvi

sealed class OfferWithPriceAction {
    /** The screen opened: observe the stored offer and fetch it again. */
    object Init : OfferWithPriceAction()

    object GetLastState : OfferWithPriceAction()

    /** isFollowing is the requested state. */
    data class ToggleFollowOfficialAccount(val officialAccountId: String, val isFollowing: Boolean) : OfferWithPriceAction()

    data class OpenUrl(val url: String) : OfferWithPriceAction()

    /** Open a link that leaves the app, after the user confirmed it. */
    data class ForceOpenUrl(val url: String) : OfferWithPriceAction()

    object GoBack : OfferWithPriceAction()

    object ShareOffer : OfferWithPriceAction()

    object FetchContent : OfferWithPriceAction()

    data class OpenOfficialAccount(val officialAccountId: String) : OfferWithPriceAction()

    /** Buy the offer. */
    object RequestOrder : OfferWithPriceAction()

    object ViewOrdersHistory : OfferWithPriceAction()

    data class ViewOrderReceipt(val orderId: String) : OfferWithPriceAction()
}
