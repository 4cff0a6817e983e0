package com.solvarel.content.model.network

import com.solvarel.common.android.BuildProvider
import com.solvarel.common.identity.MarketRegion
import com.solvarel.identity.model.Identity

fun Identity.getEnsuredPublisherCountryCodeIso(buildProvider: BuildProvider): String {
    val countryCode = MarketRegion.findRegion(this.countryCode?.toString() ?: "").countryIsoCode
    // A calling code of no known region falls back to RU on Russia builds, otherwise AA.
    return when {
        countryCode.isNotEmpty() -> countryCode
        else -> if(buildProvider.isRussia) "RU" else "AA"
    }
}

fun formatPublisherAccessToken(accessToken: CharSequence) = "Bearer $accessToken"
