package com.solvarel.home.map.ext

/**
 * The value of a map feature's "type" property for the official-account points on the map.
 */
enum class OfficialAccountType(private val type: String) {
    OfficialAccountWithOffer("officialAccountWithOffer");

    fun getOfficialAccountType(): String = type
}
