/*
 * Writes the conversation reply under ConversationIqKey's element and namespace, with the id and
 * jid as attributes of that child.
 */
package com.solvarel.xmpp.smack.chat

import com.solvarel.xmpp.chat.ConversationIqKey
import org.jivesoftware.smack.packet.IQ

/**
 * The reply to a ConversationRequest: the conversation's id and jid.
 */
class IqConversationResult(val conversationId: String,
                           val conversationJid: String) : IQ(ConversationIqKey.elementName, ConversationIqKey.namespace) {

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute("id", conversationId)
        xml.attribute("jid", conversationJid)
        // No content follows the attributes, so the child closes as an empty element.
        xml.setEmptyElement()
        return xml
    }
}
