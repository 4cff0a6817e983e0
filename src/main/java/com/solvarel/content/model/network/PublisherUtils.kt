package com.solvarel.content.model.network

import com.solvarel.common.android.BuildProvider
import com.solvarel.identity.model.Identity

fun Identity.getEnsuredPublisherCountryCodeIso(buildProvider: BuildProvider): String {
    val countryCode = sessionId
    // A null or empty sessionId falls back to RU on Russia builds, otherwise AA.
    return when {
        countryCode != null && countryCode.isNotEmpty() -> countryCode
        else -> if(buildProvider.isRussia) "RU" else "AA"
    }
}

fun formatPublisherAccessToken(accessToken: CharSequence) = "Bearer $accessToken"
