/*
 * An IQ that carries only an id, a sender and a recipient.
 */
package com.solvarel.xmpp.chat

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq

class XmppConversationRequestIq(id: String, from: Jid, to: Jid) : XmppIq(id, from, to)
