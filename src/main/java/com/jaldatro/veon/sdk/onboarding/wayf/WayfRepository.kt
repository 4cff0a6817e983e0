package com.jaldatro.veon.sdk.onboarding.wayf

import com.solvarel.encrypted.endpoint.Endpoint

/**
 * The endpoints the "where are you from" lookup gave the app, kept across launches.
 */
interface WayfRepository {

    /** The stored endpoint URLs by name; empty when none were saved. */
    fun getEndpoints(): Map<String, String>

    /** Replaces all stored endpoints; null clears them. */
    fun saveEndpoints(endpoints: Map<String, Endpoint>?)
}
