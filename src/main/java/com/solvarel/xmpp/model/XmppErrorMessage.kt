package com.solvarel.xmpp.model

/**
 * A message of type error; only its id and addresses are kept.
 */
class XmppErrorMessage(id: String?, from: Jid, to: Jid) : XmppMessage(id, from, to, XmppMessageType.ERROR)
