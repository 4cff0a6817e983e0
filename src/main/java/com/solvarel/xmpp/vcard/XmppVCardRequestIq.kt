package com.solvarel.xmpp.vcard

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq

/**
 * Asks for the vCard of [to] (vcard-temp); the reply is an XmppVCardResultIq.
 */
class XmppVCardRequestIq(id: String, from: Jid, to: Jid) : XmppIq(id, from, to)
