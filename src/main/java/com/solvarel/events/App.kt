/*
 * Identifies the sending app in a batch's client: its version and its ids.
 */
package com.solvarel.events

data class App(
        val version: String,
        val installationId: String,
        val id: String)
