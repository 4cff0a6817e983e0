package com.solvarel.xmpp.archive

import com.solvarel.xmpp.model.Extension
import com.solvarel.xmpp.model.ExtensionName
import com.solvarel.xmpp.model.XmppStanza

/**
 * One archived message of a MAM (XEP-0313) query result: the forwarded stanza, the query id it
 * answers, its archive id and the time it was stored (epoch milliseconds).
 */
class MamResultExtension(val forwarded: XmppStanza,
                         val queryId: String,
                         val id: String,
                         val stamp: Long) : Extension(Companion) {

    companion object : ExtensionName("result", "urn:xmpp:mam:2")
}
