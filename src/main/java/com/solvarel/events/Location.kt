/*
 * Device position for a batch's client: coordinates plus horizontal accuracy.
 */
package com.solvarel.events

data class Location(
        val latitude: Double,
        val longitude: Double,
        val horizontalAccuracy: Double)
