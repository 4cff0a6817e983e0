package com.solvarel.localization

import com.solvarel.common.identity.MarketRegion
import java.text.Collator

/**
 * Orders market regions by their localized names, as the user's language sorts them.
 */
class MarketRegionAlphabeticalComparator(
        private val localizedNameRepository: MarketRegionLocalizedNameRepository
) : Comparator<MarketRegion> {

    private val collator = Collator.getInstance()

    override fun compare(first: MarketRegion, second: MarketRegion): Int =
            collator.compare(
                    localizedNameRepository.getLocalizedNameForMarketRegion(first),
                    localizedNameRepository.getLocalizedNameForMarketRegion(second)
            )
}
