package com.solvarel.xmpp.lastseen

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq

/**
 * When [from] was last seen: [lastSeen] seconds ago, null when the server does not say.
 */
class LastSeenResponse(stanzaId: String, from: Jid, to: Jid, val lastSeen: Long?) : XmppIq(stanzaId, from, to)
