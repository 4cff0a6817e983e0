package com.solvarel.jingle

/**
 * Where a [JingleSessionManager] sends its requests (over XMPP, to [to]) and reports failures.
 */
interface JingleHandler {

    fun sendRequest(to: String, request: JingleRequest)

    fun onError(error: Throwable)
}
