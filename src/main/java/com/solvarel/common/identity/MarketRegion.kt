package com.solvarel.common.identity

/**
 * The countries the app knows: the international calling code (digits only) and the ISO 3166
 * two-letter code.
 */
enum class MarketRegion(val countryPrefix: String, val countryIsoCode: String) {
    ALGERIA("213", "DZ"),
    ARMENIA("374", "AM"),
    AUSTRIA("43", "AT"),
    BANGLADESH("880", "BD"),
    DENMARK("45", "DK"),
    FRANCE("33", "FR"),
    GEORGIA("995", "GE"),
    GERMANY("49", "DE"),
    ITALY("39", "IT"),
    KAZAKHSTAN("7", "KZ"),
    KYRGYZSTAN("996", "KG"),
    LUXEMBOURG("352", "LU"),
    NETHERLANDS("31", "NL"),
    NORWAY("47", "NO"),
    PAKISTAN("92", "PK"),
    RUSSIA("7", "RU"),
    SPAIN("34", "ES"),
    SWEDEN("46", "SE"),
    TAJIKISTAN("992", "TJ"),
    UKRAINE("380", "UA"),
    UNITED_KINGDOM("44", "GB"),
    UNITED_STATES("1", "US"),
    UZBEKISTAN("998", "UZ"),
    UNKNOWN("", "");

    companion object {
        /**
         * The region for a calling code, with or without a leading '+'; UNKNOWN when none matches.
         * Where two countries share a code (7) the first listed operating one (Russia) is not
         * guaranteed, so Russia is preferred explicitly.
         */
        @JvmStatic
        fun findRegion(countryPrefix: String): MarketRegion {
            val digits = countryPrefix.trim().removePrefix("+")
            if (digits.isEmpty()) return UNKNOWN
            if (digits == RUSSIA.countryPrefix) return RUSSIA
            return values().firstOrNull { it.countryPrefix == digits } ?: UNKNOWN
        }

        @JvmStatic
        fun findRegionByIso(countryIsoCode: String?): MarketRegion =
            values().firstOrNull { it != UNKNOWN && it.countryIsoCode.equals(countryIsoCode, ignoreCase = true) } ?: UNKNOWN
    }
}
