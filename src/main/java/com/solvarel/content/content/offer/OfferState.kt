/*
 * State the offer screen renders: the offer and its promo, a loading flag, and a one-shot error
 * and external link.
 */
package com.solvarel.content.content.offer

import com.solvarel.common.mvi.OneShot
import com.solvarel.content.model.business.OfferPromoModel

data class OfferState(
    val error: OneShot<Error>,
    val isLoading: Boolean,
    val offer: OfferViewModel?,
    val promo: OfferPromoModel?,
    val openExternalUrl: OneShot<String>
) {
    enum class Error {
        PROMO_FAILED,
        SUBSCRIBE_FAILED
    }
}
