package com.solvarel.xmpp.jingle

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq

/** Asks the "jingleturn" service for TURN server credentials (answered by an XmppJingleCredentialsResultIq). */
class TurnRequest(id: String, from: Jid, to: Jid) : XmppIq(id, from, to)

/** Asks the "jingleturn" service for HTTP storage (upload) credentials. */
class HttpStorageRequest(id: String, from: Jid, to: Jid) : XmppIq(id, from, to)

/** Asks the "jingleturn" service for avatar storage credentials. */
class AvatarRequest(id: String, from: Jid, to: Jid) : XmppIq(id, from, to)
