package com.solvarel.contacts.cache

/** What the presences of a contact's client told: when it was last seen and its capabilities. */
data class ClientInfo(val lastSeen: Long?, val capabilities: Set<String>?)
