/*
 * Builds a get IQ to the given JID requesting TURN credentials, with the child element limited by
 * a protocol attribute.
 */
package com.solvarel.xmpp.smack.jingle

import com.solvarel.xmpp.jingle.TurnCredentialsIq
import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

class SmackIqTurnCredentialsRequest(to: Jid) : IQ(TurnCredentialsIq.element, TurnCredentialsIq.namespace) {
    init {
        setTo(to)
        type = Type.get
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // The attribute has to be written before rightAngleBracket closes the start tag.
        xml.attribute(ATTRIBUTE_PROTOCOL, ATTRIBUTE_PROTOCOL_VALUE)
        xml.rightAngleBracket()
        return xml
    }

    private companion object {
        const val ATTRIBUTE_PROTOCOL = "protocol"
        const val ATTRIBUTE_PROTOCOL_VALUE = "udp"
    }
}
