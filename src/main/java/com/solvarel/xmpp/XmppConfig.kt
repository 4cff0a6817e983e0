package com.solvarel.xmpp

/**
 * What a connection is built from: the resource it binds, the server's domain and the connect
 * timeout in milliseconds. [host], when set, is connected to instead of the domain's DNS lookup. [tlsRequired] keeps TLS with certificate pinning on (the default); a
 * local test server without TLS is reached with it off.
 */
data class XmppConfig(val resource: String,
                      val domain: String,
                      val connectTimeout: Int = DEFAULT_CONNECT_TIMEOUT,
                      val tlsRequired: Boolean = DEFAULT_TLS_REQUIRED,
                      val host: String? = System.getProperty(HOST_PROPERTY)) {

    companion object {
        const val DEFAULT_CONNECT_TIMEOUT = 10_000

        /** System property naming the security mode; only "disabled" turns TLS off. */
        const val SECURITY_MODE_PROPERTY = "xmpp.securityMode"

        /** System property naming the host to connect to; unset, the domain is looked up in DNS. */
        const val HOST_PROPERTY = "xmpp.host"

        val DEFAULT_TLS_REQUIRED: Boolean
            get() = System.getProperty(SECURITY_MODE_PROPERTY, "required") != "disabled"
    }
}
