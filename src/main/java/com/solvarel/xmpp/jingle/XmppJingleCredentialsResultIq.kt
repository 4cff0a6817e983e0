package com.solvarel.xmpp.jingle

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq

/**
 * Credentials from the "jingleturn" service: valid [ttl] seconds, for the host [realm] and the
 * alternative [servers].
 */
class XmppJingleCredentialsResultIq(stanzaId: String,
                                    from: Jid,
                                    to: Jid,
                                    val ttl: Int,
                                    val username: String,
                                    val password: String,
                                    val realm: String,
                                    val servers: List<Alternative>) : XmppIq(stanzaId, from, to) {

    /** A further host for the same credentials, limited to users of one domain when set. */
    data class Alternative(val uri: String, val onlyForDomain: String?)
}
