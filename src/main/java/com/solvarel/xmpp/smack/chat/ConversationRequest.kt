/*
 * Builds a set IQ that asks the given address to start a conversation. It is sent as a
 * conversation element in the urn:xmpp:conversations namespace with the attribute
 * action="session-initiate".
 */
package com.solvarel.xmpp.smack.chat

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

class ConversationRequest(to: Jid) : IQ(Constants.ELEMENT_CONVERSATION, Constants.ELEMENT_CONVERSATION_NAMESPACE) {

    companion object Constants {
        const val ATTRIBUTE_ACTION = "action"
        const val ATTRIBUTE_ACTION_VALUE = "session-initiate"
        private const val ELEMENT_CONVERSATION = "conversation"
        private const val ELEMENT_CONVERSATION_NAMESPACE = "urn:xmpp:conversations"
    }

    init {
        setTo(to)
        // Type set marks this as a request that the recipient answers with a result or error IQ.
        setType(Type.set)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder)
            : IQChildElementXmlStringBuilder {

        // Only the action attribute is written and the tag is closed with no children, so the
        // child element is empty.
        xml.attribute(ATTRIBUTE_ACTION, ATTRIBUTE_ACTION_VALUE)
        xml.rightAngleBracket()
        return xml
    }
}
