package com.solvarel.xmpp

/**
 * What a connection is built from: the resource it binds, the server's domain and the connect
 * timeout in milliseconds.
 */
data class XmppConfig(val resource: String,
                      val domain: String,
                      val connectTimeout: Int = DEFAULT_CONNECT_TIMEOUT) {

    companion object {
        const val DEFAULT_CONNECT_TIMEOUT = 10_000
    }
}
