package com.solvarel.xmpp

/**
 * States of the XMPP connection, in the order a session goes through them.
 */
enum class ConnectionState {
    Disconnected,
    Connected,
    Authenticated
}
