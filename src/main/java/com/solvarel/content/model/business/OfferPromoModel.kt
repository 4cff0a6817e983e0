package com.solvarel.content.model.business

/**
 * A promo fetched for an offer: type says what it is (promo_code, external_link, barcode or
 * no_promos_left) and content holds the code or the URL.
 */
data class OfferPromoModel(
    val offerId: String,
    val type: String,
    val content: String?
)
