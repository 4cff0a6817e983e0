/*
 * An IQ stanza carrying a contact's vCard name and photo.
 */
package com.solvarel.xmpp.vcard

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq

class XmppVCardResultIq(stanzaId: String, from: Jid, to: Jid, val vCard: VCardData) : XmppIq(stanzaId, from, to)
