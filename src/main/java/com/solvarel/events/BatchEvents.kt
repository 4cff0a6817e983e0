package com.solvarel.events

/**
 * One batch sent to the front-end events API: the client it comes from and its events.
 */
open class BatchEvents(
        val client: Client,
        val events: List<Event>)
