/*
 * Parses strings into JXMPP JIDs and wraps them as SmackJid values; malformed input makes
 * JidCreate throw.
 */
package com.solvarel.xmpp.smack

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.JidFactory
import org.jxmpp.jid.BareJid
import org.jxmpp.jid.FullJid
import org.jxmpp.jid.impl.JidCreate

internal class SmackJidFactory : JidFactory {

    override fun bareJid(jid: String): Jid {
        val smackBareJid: BareJid = JidCreate.bareFrom(jid)
        return SmackJid(smackBareJid)
    }

    override fun fullJid(jid: String): Jid {
        val smackFullJid: FullJid = JidCreate.fullFrom(jid)
        return SmackJid(smackFullJid)
    }

    /**
     * Joins the names with a dot, so serviceJid("conference", "chat.test") yields the bare JID
     * conference.chat.test.
     */
    override fun serviceJid(serviceName: String, domain: String): Jid {
        return SmackJid(JidCreate.bareFrom("$serviceName.$domain"))
    }
}
