package com.solvarel.xmpp.archive

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq

/**
 * complete and lastId describe the finished archive query; lastId may be null.
 */
class XmppMamResultIq(
        id: String,
        from: Jid,
        to: Jid,
        val complete: Boolean,
        val lastId: String?) : XmppIq(id, from, to)
