/*
 * Discovery result IQ that adds no fields beyond XmppIq's id, sender and recipient.
 */
package com.solvarel.xmpp.discovery

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq

class XmppDiscoveryResultIq(id: String, from: Jid, to: Jid) : XmppIq(id, from, to)
