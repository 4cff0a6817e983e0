/*
 * An IQ reply that adds a conversation id and a Jid to the base IQ fields.
 */
package com.solvarel.xmpp.chat

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq

class XmppConversationResultIq(
        id: String,
        from: Jid,
        to: Jid,
        val conversationId: String,
        val jid: Jid
) : XmppIq(id, from, to)
