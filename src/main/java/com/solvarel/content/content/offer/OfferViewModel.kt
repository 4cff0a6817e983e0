package com.solvarel.content.content.offer

import com.solvarel.content.content.common.OfficialAccountHeader
import java.util.Date

/**
 * An offer as its screen shows it. date is the offer's end of validity; text and termsConditions
 * may hold links.
 */
data class OfferViewModel(
    val id: String,
    val date: Date,
    val title: String,
    val text: String,
    val termsConditions: String?,
    val subtitle: String?,
    val saved: Boolean,
    val backgroundUrl: String?,
    val officialAccountHeader: OfficialAccountHeader,
    val videoUrl: String?,
    val redeemInfo: RedeemInfo
)

/**
 * How the offer is got: the button caption and a static code or URL, or dynamicPromo, the address
 * a personal promo is fetched from (null or empty for a static promo).
 */
data class RedeemInfo(
    val caption: String,
    val redeemCode: String?,
    val redeemUrl: String?,
    val redeemTitle: String?,
    val dynamicPromo: String?
)
