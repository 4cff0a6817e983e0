package com.solvarel.events

import java.util.TimeZone

/**
 * The sending client of a batch: when it was sent, the zone offset, where the device is and the app.
 */
data class Client(
        val timestamp: Long,
        val timezoneOffset: Long = TimeZone.getDefault().getOffset(timestamp).toLong(),
        val location: Location,
        val app: App)
