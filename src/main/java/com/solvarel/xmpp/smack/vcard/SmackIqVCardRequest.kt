/*
 * Builds a get IQ to the given JID that requests the vCard as an empty child element in the vCard
 * namespace.
 */
package com.solvarel.xmpp.smack.vcard

import com.solvarel.xmpp.vcard.VCardConstants
import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

class SmackIqVCardRequest(to: Jid) : IQ(VCardConstants.element, VCardConstants.namespace) {
    init {
        setTo(to)
        type = Type.get
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        return xml
    }
}
