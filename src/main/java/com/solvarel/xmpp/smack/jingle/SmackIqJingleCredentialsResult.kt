/*
 * A result IQ carrying time-limited credentials whose element name and namespace come from key, so
 * one class serves each credential kind the key names. Its child element holds ttl, uri, username
 * and password attributes, followed by one empty alternative element per entry.
 */
package com.solvarel.xmpp.smack.jingle

import com.solvarel.xmpp.jingle.XmppJingleCredentialsResultIq.Alternative
import com.solvarel.xmpp.model.IqProviderKey
import org.jivesoftware.smack.packet.IQ

/**
 * Credentials of the "jingleturn" service (TURN, HTTP storage or avatar, by [key]): valid [ttl]
 * seconds, for [uri] and the alternative hosts.
 */
class SmackIqJingleCredentialsResult(val ttl: Int,
                                     val uri: String,
                                     val username: String,
                                     val password: String,
                                     val alternatives: List<Alternative>,
                                     val key: IqProviderKey) : IQ(key.element, key.namespace) {

    /**
     * Same value as uri under another name.
     */
    val realm: String
        get() = uri

    val servers: List<Alternative>
        get() = alternatives

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute("ttl", ttl)
        xml.attribute("uri", uri)
        xml.attribute("username", username)
        xml.attribute("password", password)
        // All attributes must be written before this call closes the start tag; only-for-domain is
        // left out when null.
        xml.rightAngleBracket()
        alternatives.forEach {
            xml.halfOpenElement("alternative")
            xml.attribute("uri", it.uri)
            xml.optAttribute("only-for-domain", it.onlyForDomain)
            xml.closeEmptyElement()
        }
        return xml
    }
}
