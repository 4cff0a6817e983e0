package com.solvarel.xmpp.archive

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq
import java.util.Date

/**
 * A message archive query (XEP-0313) to [to]: the messages stored from [startDate] to [endDate]
 * (either may be open), after the archive id [startAfter], optionally only those exchanged with
 * [with]. The result messages carry [queryId].
 */
class XmppMamRequestIq(id: String,
                       from: Jid,
                       to: Jid,
                       val queryId: String,
                       val startDate: Date?,
                       val endDate: Date? = null,
                       val startAfter: String? = null,
                       val with: Jid? = null) : XmppIq(id, from, to)
