package com.solvarel.xmpp.smack.discovery

import com.solvarel.xmpp.discovery.DiscoveryElement
import org.jivesoftware.smack.packet.IQ

/**
 * The server's acknowledgement of a discovery request; the contacts found come later in a
 * message (DiscoveryExtension).
 */
class SmackDiscoveryResultIq : IQ(DiscoveryElement.elementName, DiscoveryElement.namespace) {

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.setEmptyElement()
        return xml
    }
}
