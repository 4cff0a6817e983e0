package com.solvarel.m3.model

/**
 * How an offer is redeemed: a static promo code, a link, or a dynamic promo fetched by its id.
 */
data class RedeemPayloadModel(
    val redeemCode: String?,
    val redeemUrl: String?,
    val redeemTitle: LocalizedStrings?,
    val dynamicPromo: String?
)
