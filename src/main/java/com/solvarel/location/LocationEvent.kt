package com.solvarel.location

import com.solvarel.events.App
import com.solvarel.events.BatchEvents
import com.solvarel.events.Client
import com.solvarel.events.Event
import com.solvarel.events.EventCategoryData
import com.solvarel.events.EventDomainData
import com.solvarel.events.Location

/**
 * The batch that reports one location fix of the user: a client carrying the coordinates and the
 * app version, and one location_update event whose data names the OS version and the device.
 */
class LocationEvent(
    latitude: Double,
    longitude: Double,
    accuracy: Float,
    appVersion: String,
    osVersion: String,
    deviceModel: String,
    timestamp: Long = System.currentTimeMillis()
) : BatchEvents(
    Client(
        timestamp = timestamp,
        location = Location(latitude, longitude, accuracy.toDouble()),
        app = App(appVersion, "", "")
    ),
    listOf(
        Event(
            name = LocationEventData.EVENT.value,
            category = EventCategoryData.LOCATION.value,
            domain = EventDomainData.USER.value,
            data = mapOf("osVersion" to osVersion, "deviceModel" to deviceModel),
            timestamp = timestamp
        )
    )
)
