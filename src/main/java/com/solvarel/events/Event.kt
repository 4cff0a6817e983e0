package com.solvarel.events

import java.util.UUID

/**
 * One front-end event: its name, category and domain, when it happened and optional data.
 */
data class Event(
        val id: String = UUID.randomUUID().toString(),
        val sessionId: String? = null,
        val name: String,
        val category: String,
        val domain: String,
        val data: Map<String, String>? = null,
        val timestamp: Long)
