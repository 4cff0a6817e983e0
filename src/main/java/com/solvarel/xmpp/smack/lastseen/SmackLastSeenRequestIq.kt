/*
 * Builds a get IQ to a given JID with a caller-chosen stanza id and an empty last-seen request
 * child.
 */
package com.solvarel.xmpp.smack.lastseen

import com.solvarel.xmpp.lastseen.LastSeenRequestInfo
import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

class SmackLastSeenRequestIq(
    to: Jid,
    id: String
) : IQ(
    LastSeenRequestInfo.elementName,
    LastSeenRequestInfo.namespace
) {
    init {
        setTo(to)
        stanzaId = id
        type = IQ.Type.get
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // Closing the start tag right away leaves the child with no further attributes or content.
        xml.rightAngleBracket()
        return xml
    }
}
