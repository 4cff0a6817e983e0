package com.solvarel.home.map.api

import com.google.gson.annotations.SerializedName

/**
 * The user's location sharing setting, as sent to and read from the map service.
 */
data class LocationShareRequest(@SerializedName("allowed") val allowed: Boolean) {
    fun isAllowed(): Boolean = allowed
}
