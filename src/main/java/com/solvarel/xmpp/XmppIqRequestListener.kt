package com.solvarel.xmpp

import com.solvarel.xmpp.model.XmppIq

/** How an IQ request handler runs: one request at a time, or each in its own thread. */
enum class IQRequestHandlerMode {
    SYNC,
    ASYNC
}

enum class IQType {
    GET,
    SET,
    RESULT,
    ERROR
}

/**
 * Handles the IQ requests (of [getType]) of one child element and namespace that the server or
 * other users send; the connection answers each with an empty result.
 */
interface XmppIqRequestListener {

    fun getElement(): String

    fun getNamespace(): String

    fun getMode(): IQRequestHandlerMode

    fun getType(): IQType

    fun handleIqRequest(xmppIq: XmppIq)
}
