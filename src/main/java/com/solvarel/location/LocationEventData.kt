package com.solvarel.location

/**
 * Names of the location events sent in a batch (category location, domain user).
 */
enum class LocationEventData(val value: String) {
    EVENT("location_update")
}
