package com.solvarel.localization

import android.content.Context
import android.os.Build
import com.solvarel.common.identity.MarketRegion
import java.util.Locale

/**
 * Names market regions by their ISO code in the language the app's resources are shown in, e.g.
 * "DE" is "Germany" in English and "Deutschland" in German.
 */
class LocalizedStringProvider(private val context: Context) : MarketRegionLocalizedNameRepository {

    override fun getLocalizedNameForMarketRegion(marketRegion: MarketRegion): String {
        val name = Locale("", marketRegion.countryIsoCode).getDisplayCountry(currentLocale())
        return if (name.isNullOrEmpty()) marketRegion.countryIsoCode else name
    }

    @Suppress("DEPRECATION")
    private fun currentLocale(): Locale {
        val configuration = context.resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.locales[0] else configuration.locale
    }
}
