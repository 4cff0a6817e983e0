/*
 * Builds an IqConversationResult from the id and jid attributes of the element the parser is on
 * when Smack hands it over.
 */
package com.solvarel.xmpp.smack.chat.providers

import com.solvarel.xmpp.smack.chat.IqConversationResult
import org.jivesoftware.smack.provider.IQProvider
import org.xmlpull.v1.XmlPullParser

class SmackConversationProvider : IQProvider<IqConversationResult>() {
    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int
    ): IqConversationResult {
        // A missing attribute becomes an empty string rather than null, so a result is always
        // built; no child content is read.
        val conversationId = parser.getAttributeValue("", ATTRIBUTE_ID) ?: ""
        val conversationJid = parser.getAttributeValue("", ATTRIBUTE_JID) ?: ""
        return IqConversationResult(
            conversationId,
            conversationJid
        )
    }

    companion object {
        private const val ATTRIBUTE_ID = "id"
        private const val ATTRIBUTE_JID = "jid"
    }
}
