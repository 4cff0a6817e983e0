/*
 * Builds a set-type IQ addressed to the given JID. Its child element holds one empty token element
 * carrying the push token, a fixed android platform and the application id.
 */
package com.solvarel.xmpp.smack.push

import com.solvarel.xmpp.push.PushConstants
import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

class IqPushTokenRefresh(to: Jid, private val token: String, private val applicationId: String)
    : IQ(PushConstants.elementName, PushConstants.namespace) {

    init {
        this.to = to
        type = IQ.Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // Closes the child's start tag so the token element nests inside it.
        xml.rightAngleBracket()
        xml.halfOpenElement("token")
        xml.attribute("token", token)
        xml.attribute("platform", "android")
        xml.attribute("appid", applicationId)
        xml.closeEmptyElement()
        return xml
    }

    companion object {

    }

}
