package com.solvarel.jingle

/**
 * Exact string match, so other 127.x addresses and longer IPv6 loopback spellings are not treated
 * as local.
 */
fun TransportCandidate.isLocal() = address() == "127.0.0.1" || address() == "::1"

fun TransportCandidate.isRelay() = type() == "relay"
