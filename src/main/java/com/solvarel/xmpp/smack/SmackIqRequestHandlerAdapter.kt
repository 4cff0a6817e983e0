/*
 * Bridges an app-level XmppIqRequestListener to Smack's IQ request handling: element, namespace,
 * mode and type are read from the listener and mapped onto Smack values, and incoming requests are
 * converted before being handed over. Once the listener returns, an empty result IQ is always sent
 * back.
 */
package com.solvarel.xmpp.smack

import com.solvarel.xmpp.IQRequestHandlerMode
import com.solvarel.xmpp.IQType
import com.solvarel.xmpp.XmppIqRequestListener
import com.solvarel.xmpp.model.XmppIq
import com.solvarel.xmpp.smack.switchmaps.StanzaTransformer
import com.solvarel.xmpp.smack.switchmaps.XmppStanzaTransformer
import org.jivesoftware.smack.iqrequest.IQRequestHandler
import org.jivesoftware.smack.packet.IQ

class SmackIqRequestHandlerAdapter(private val listener: XmppIqRequestListener) : IqHandler {

    private val stanzaTransformer = StanzaTransformer
    private val xmppStanzaTransformer = XmppStanzaTransformer

    override fun getElement(): String {
        return listener.getElement()
    }

    override fun getNamespace(): String {
        return listener.getNamespace()
    }

    /**
     * The when is used as an expression and must be exhaustive, so adding a listener mode fails
     * compilation until it is mapped here.
     */
    override fun getMode(): IQRequestHandler.Mode {
        return when (listener.getMode()) {
            IQRequestHandlerMode.ASYNC -> IQRequestHandler.Mode.async
            IQRequestHandlerMode.SYNC -> IQRequestHandler.Mode.sync
        }
    }

    override fun getType(): IQ.Type {
        return when (listener.getType()) {
            IQType.GET -> IQ.Type.get
            IQType.SET -> IQ.Type.set
            IQType.RESULT -> IQ.Type.result
            IQType.ERROR -> IQ.Type.error
        }
    }

    /**
     * The converted stanza is cast to XmppIq, so a conversion result of another type throws
     * ClassCastException; the reply is built from the request and takes the same result form
     * whatever the listener did.
     */
    override fun handleIQRequest(iqRequest: IQ): IQ {
        val xmppIq = stanzaTransformer.apply(iqRequest)
        listener.handleIqRequest(xmppIq as XmppIq)
        return IQ.createResultIQ(iqRequest)
    }
}
