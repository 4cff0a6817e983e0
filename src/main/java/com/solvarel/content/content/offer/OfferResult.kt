package com.solvarel.content.content.offer

import com.solvarel.content.model.business.ContentModel
import com.solvarel.content.model.business.OfferPromoModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus

sealed class OfferResult {
    object GetLastState : OfferResult()

    object Loading : OfferResult()

    /** contentModel is null when the offer could not be loaded. */
    data class OfferLoaded(
        val contentModel: ContentModel?,
        val promo: OfferPromoModel?,
        val status: OfficialAccountFollowStatus
    ) : OfferResult()

    /** promo is null when the offer has none, or getting it failed. */
    data class OfferPromoLoaded(val promo: OfferPromoModel?) : OfferResult()

    data class LoadingFollowingStateFinished(val status: OfficialAccountFollowStatus, val success: Boolean) : OfferResult()

    /** A link that leaves the app; the user confirms it first. */
    data class OpenExternalUrl(val url: String) : OfferResult()
}
