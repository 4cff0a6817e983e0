package com.solvarel.xmpp.jingle

import com.solvarel.xmpp.IQRequestHandlerMode
import com.solvarel.xmpp.IQType
import com.solvarel.xmpp.XmppIqRequestListener
import com.solvarel.xmpp.model.XmppIq

/**
 * Takes the Jingle IQs (set) that peers send and hands each to the call's [JingleIQRequestUseCase];
 * IQs of other kinds are ignored.
 */
class JingleRequestHandler(private val jingleIQRequestUseCase: JingleIQRequestUseCase) : XmppIqRequestListener {

    override fun getElement(): String = JingleSessionIq.elementName

    override fun getNamespace(): String = JingleSessionIq.namespace

    override fun getMode(): IQRequestHandlerMode = IQRequestHandlerMode.ASYNC

    override fun getType(): IQType = IQType.SET

    override fun handleIqRequest(xmppIq: XmppIq) {
        if (xmppIq is JingleSessionIq) {
            jingleIQRequestUseCase.incomingIq(xmppIq)
        }
    }
}
