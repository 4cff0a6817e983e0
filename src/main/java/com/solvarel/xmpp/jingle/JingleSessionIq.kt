package com.solvarel.xmpp.jingle

import com.solvarel.xmpp.model.ExtensionName
import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq

/**
 * A Jingle IQ (XEP-0166) of a call: its action, session id (sid), initiator and responder, the
 * ringing notification (session-info), the termination reason and the content.
 */
class JingleSessionIq(stanzaId: String,
                      to: Jid,
                      from: Jid,
                      val action: Action,
                      val sid: String,
                      val initiator: Jid?,
                      val responder: Jid?,
                      val isNotification: Boolean,
                      val reason: Reason?,
                      val data: JingleContent?) : XmppIq(stanzaId, from, to) {

    val sessionId: String
        get() = sid

    val content: JingleContent?
        get() = data

    /** A session-info that tells the peer rings. */
    val isRinging: Boolean
        get() = action == Action.SESSION_INFO && isNotification

    companion object : ExtensionName("jingle", "urn:xmpp:jingle:1")
}
