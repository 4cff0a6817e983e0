package com.solvarel.content.content.offerwithpricescreen.mvi

import com.solvarel.content.content.offerwithpricescreen.OfferViewModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus

sealed class OfferWithPriceResult {
    object GetLastState : OfferWithPriceResult()

    object Loading : OfferWithPriceResult()

    /** content is null when the offer could not be loaded. */
    data class OfferLoaded(val content: OfferViewModel?) : OfferWithPriceResult()

    data class LoadingFollowingStateFinished(val status: OfficialAccountFollowStatus, val success: Boolean) : OfferWithPriceResult()

    /** A link that leaves the app; the user confirms it first. */
    data class OpenUrl(val url: String) : OfferWithPriceResult()

    /** The order was made; payment goes on. */
    object OrderSuccess : OfferWithPriceResult()

    object OrderFailure : OfferWithPriceResult()
}
