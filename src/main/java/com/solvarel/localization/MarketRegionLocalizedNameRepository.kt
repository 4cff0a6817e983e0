package com.solvarel.localization

import com.solvarel.common.identity.MarketRegion

/** The name of a market region in the user's language. */
interface MarketRegionLocalizedNameRepository {

    fun getLocalizedNameForMarketRegion(marketRegion: MarketRegion): String
}
