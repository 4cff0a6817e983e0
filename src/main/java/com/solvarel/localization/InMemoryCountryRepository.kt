/*
 * Holds two cached, read-only lists of market regions, both sorted by a comparator built from
 * localized region names. The operating list depends on the build: a RUSSIA build gets only
 * Russia, and any other build gets a fixed set of 22 regions. The constructor fills both lists,
 * and getOperatingCountries rebuilds them only when the operating list is empty. Callers get a
 * fresh ArrayList copy, so changing it never touches the cache.
 */
package com.solvarel.localization

import com.solvarel.common.android.BuildProvider
import com.solvarel.common.identity.MarketRegion
import com.solvarel.common.identity.MarketRegion.*
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

class InMemoryCountryRepository(private val marketRegionLocalizedNameRepository: MarketRegionLocalizedNameRepository,
                                private val buildProvider: BuildProvider) : CountryRepository {
    /**
     * Each field is replaced as a whole rather than mutated, and an empty operating list is the
     * signal to rebuild.
     */
    private var operatingCountries: List<MarketRegion> = emptyList()
    private var allCountries: List<MarketRegion> = emptyList()

    init {
        updateCountries()
    }

    /**
     * Locking on the instance stops two callers from rebuilding and reassigning the fields at the
     * same time.
     */
    @Synchronized
    override fun getOperatingCountries(): List<MarketRegion> {
        if (operatingCountries.isEmpty()) {
            updateCountries()
        }

        return ArrayList(operatingCountries)
    }

    private fun createOperatingCountries(): List<MarketRegion> {
        val list: List<MarketRegion> = when (buildProvider.build) {
            // A single-element list needs no sorting.
            BuildProvider.Build.RUSSIA -> listOf(MarketRegion.RUSSIA)

            else -> {
                // Arrays.asList gives a fixed-size list backed by its array, so it can be sorted
                // in place but not resized.
                val regions = Arrays.asList(ALGERIA,
                                        ARMENIA,
                                        AUSTRIA,
                                        BANGLADESH,
                                        DENMARK,
                                        FRANCE,
                                        GEORGIA,
                                        GERMANY,
                                        ITALY,
                                        KAZAKHSTAN,
                                        KYRGYZSTAN,
                                        LUXEMBOURG,
                                        NETHERLANDS,
                                        NORWAY,
                                        PAKISTAN,
                                        SPAIN,
                                        SWEDEN,
                                        TAJIKISTAN,
                                        UKRAINE,
                                        UNITED_KINGDOM,
                                        UNITED_STATES,
                                        UZBEKISTAN)
                // The order follows the localized names the comparator looks up, not the listing
                // order above.
                Collections.sort(regions, MarketRegionAlphabeticalComparator(marketRegionLocalizedNameRepository))
                regions
            }
        }

        return Collections.unmodifiableList(list)
    }

    private fun createAllCountriesList(): List<MarketRegion> {
        // values() returns a new array on each call, so sorting this view in place leaves the
        // enum's own order unchanged.
        val list = Arrays.asList(*MarketRegion.values())
        Collections.sort(list, MarketRegionAlphabeticalComparator(marketRegionLocalizedNameRepository))
        return Collections.unmodifiableList(list)
    }

    private fun updateCountries() {
        operatingCountries = createOperatingCountries()
        // Both lists are rebuilt together, even though only the operating list's emptiness
        // triggers a rebuild.
        allCountries = createAllCountriesList()
    }
}
