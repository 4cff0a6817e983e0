package com.solvarel.xmpp.smack.lastseen

import com.solvarel.xmpp.lastseen.LastSeenRequestInfo
import org.jivesoftware.smack.packet.IQ

/**
 * The reply to a last activity request (XEP-0012): seconds since the contact was last seen.
 */
class LastSeenResultIq(val seconds: Long?) : IQ(LastSeenRequestInfo.elementName, LastSeenRequestInfo.namespace) {

    val lastSeen: Long?
        get() = seconds

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("seconds", seconds?.toString())
        xml.setEmptyElement()
        return xml
    }
}
