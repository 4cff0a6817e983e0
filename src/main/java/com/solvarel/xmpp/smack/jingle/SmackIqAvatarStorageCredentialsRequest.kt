/*
 * Builds a get IQ to the given JID that asks for avatar storage credentials.
 */
package com.solvarel.xmpp.smack.jingle

import com.solvarel.xmpp.jingle.AvatarStorageCredentialsIq
import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

class SmackIqAvatarStorageCredentialsRequest(to: Jid) : IQ(AvatarStorageCredentialsIq.element, AvatarStorageCredentialsIq.namespace) {
    init {
        setTo(to)
        type = Type.get
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // The start tag is closed with nothing added, so the child has no attributes or content.
        xml.rightAngleBracket()
        return xml
    }
}
