package com.solvarel.xmpp.smack

import com.solvarel.xmpp.MessageIdGenerator
import org.jivesoftware.smack.packet.id.StanzaIdUtil

/**
 * Message ids as Smack makes stanza ids: a random prefix and a running counter.
 */
class SmackMessageIdGenerator : MessageIdGenerator {

    override fun newMessageId(): String = StanzaIdUtil.newStanzaId()
}
