/*
 * Maps a country prefix to a map starting view for that market. Each entry stores a zoom level and
 * a centre latitude and longitude. The lookup compares the prefix with the prefix of each
 * supported MarketRegion.
 */
package com.solvarel.home.map

import com.solvarel.common.identity.MarketRegion

/**
 * The zoom values vary widely, from 1.38 for USA to 6.48 for NETHERLANDS.
 */
enum class DefaultLocation(val zoom: Double, val latitude: Double, val longitude: Double) {
    ALGERIA(3.39, 29.81, 2.21),
    ARMENIA(5.39, 41.543, 43.546),
    BANGLADESH(5.39, 24.33, 89.839),
    GEORGIA(5.39, 41.543, 43.546),
    GERMANY(4.38, 52.15, 10.14),
    ITALY(4.39, 42.79, 12.34),
    KAZAKHSTAN(2.46, 45.49, 67.15),
    KYRGYZSTAN(4.46, 41.2, 73.39),
    NETHERLANDS(6.48, 52.247, 5.471),
    PAKISTAN(4.39, 30.65, 70.23),
    REST_OF_THE_WORLD(1.38, 52.8, 36.1),
    RUSSIA(1.46, 60.1, 72.6),
    TAJIKISTAN(4.46, 40.49, 73.39),
    UK(5.39, 52.798, -1.242),
    UKRAINE(3.48, 49.63, 30.56),
    USA(1.38, 44.1, -98.7),
    UZBEKISTAN(4.46, 41.77, 61.96);

    companion object {

        @JvmStatic
        fun locationForCountryPrefix(countryPrefix: String?): DefaultLocation = when (countryPrefix) {
            MarketRegion.UNITED_KINGDOM.countryPrefix -> UK
            MarketRegion.UNITED_STATES.countryPrefix -> USA
            MarketRegion.NETHERLANDS.countryPrefix -> NETHERLANDS
            MarketRegion.GERMANY.countryPrefix -> GERMANY
            MarketRegion.GEORGIA.countryPrefix -> GEORGIA
            MarketRegion.RUSSIA.countryPrefix -> RUSSIA
            MarketRegion.UKRAINE.countryPrefix -> UKRAINE
            MarketRegion.PAKISTAN.countryPrefix -> PAKISTAN
            MarketRegion.ITALY.countryPrefix -> ITALY
            MarketRegion.ALGERIA.countryPrefix -> ALGERIA
            MarketRegion.ARMENIA.countryPrefix -> ARMENIA
            MarketRegion.BANGLADESH.countryPrefix -> BANGLADESH
            MarketRegion.KAZAKHSTAN.countryPrefix -> KAZAKHSTAN
            MarketRegion.UZBEKISTAN.countryPrefix -> UZBEKISTAN
            MarketRegion.TAJIKISTAN.countryPrefix -> TAJIKISTAN
            MarketRegion.KYRGYZSTAN.countryPrefix -> KYRGYZSTAN
            else -> REST_OF_THE_WORLD
        }
    }
}
