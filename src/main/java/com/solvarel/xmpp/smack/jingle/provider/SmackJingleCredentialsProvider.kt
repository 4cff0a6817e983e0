/*
 * Turns a credentials result IQ into SmackIqJingleCredentialsResult from the start tag's
 * attributes, its name and namespace as the provider key, and each alternative child.
 */
package com.solvarel.xmpp.smack.jingle.provider

import com.solvarel.xmpp.jingle.XmppJingleCredentialsResultIq.Alternative
import com.solvarel.xmpp.model.IqProviderKey
import com.solvarel.xmpp.smack.extensions.ProviderUtils
import com.solvarel.xmpp.smack.jingle.SmackIqJingleCredentialsResult
import org.jivesoftware.smack.provider.IQProvider
import org.xmlpull.v1.XmlPullParser

class SmackJingleCredentialsProvider : IQProvider<SmackIqJingleCredentialsResult>() {

    override fun parse(parser: XmlPullParser, initialDepth: Int): SmackIqJingleCredentialsResult {
        // Unlike the other attributes, ttl has no default, and a non-numeric value throws
        // NumberFormatException.
        val ttl = parser.getAttributeValue("", "ttl").toInt()
        val uri = parser.getAttributeValue("", "uri") ?: ""
        val username = parser.getAttributeValue("", "username") ?: ""
        val password = parser.getAttributeValue("", "password") ?: ""
        // Name and namespace are read before the children are collected, because collecting moves
        // the parser past this start tag.
        val elementName = parser.name
        val elementNamespace = parser.namespace
        val alternatives = ProviderUtils.collectElements(parser, initialDepth, "alternative") {
            val alternativeUri = it.getAttributeValue("", "uri") ?: ""
            // When only-for-domain is absent it stays null, but a missing uri becomes an empty
            // string.
            val onlyForDomain = it.getAttributeValue("", "only-for-domain")
            Alternative(alternativeUri, onlyForDomain)
        }

        return SmackIqJingleCredentialsResult(ttl, uri, username, password, alternatives, IqProviderKey(elementName, elementNamespace))
    }

}
