package com.solvarel.content.content.offerwithpricescreen

import com.solvarel.content.content.common.OfficialAccountHeader

/**
 * An offer that is bought, as its screen shows it. price is already formatted with its currency.
 */
data class OfferViewModel(
    val id: String,
    val title: String,
    val subtitle: String?,
    val text: String,
    val price: String,
    val termsConditions: String?,
    val backgroundUrl: String?,
    val officialAccountHeader: OfficialAccountHeader
)
