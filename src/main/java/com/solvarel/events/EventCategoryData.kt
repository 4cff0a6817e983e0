/*
 * Event categories, each with its string value; LOCATION is the only one.
 */
package com.solvarel.events

enum class EventCategoryData(val value: String) {
    LOCATION("location")
}
