package com.solvarel.xmpp.lastseen

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq

/**
 * Last activity request (XEP-0012) from [from] about [to]; answered by a [LastSeenResponse].
 */
class LastSeenRequest(id: String, from: Jid, to: Jid) : XmppIq(id, from, to)
