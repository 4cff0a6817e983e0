package com.solvarel.xmpp.archive

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq

/**
 * complete and lastId describe the finished archive query; lastId may be null. count is the number of
 * messages the query matched, when the server tells it.
 */
class XmppMamResultIq(
        id: String,
        from: Jid,
        to: Jid,
        val complete: Boolean,
        val lastId: String?,
        val count: Int? = null) : XmppIq(id, from, to)
