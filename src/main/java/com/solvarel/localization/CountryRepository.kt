package com.solvarel.localization

import com.solvarel.common.identity.MarketRegion

/** The countries the app offers to pick from. */
interface CountryRepository {

    /** The countries the service operates in, sorted by their localized names. */
    fun getOperatingCountries(): List<MarketRegion>
}
