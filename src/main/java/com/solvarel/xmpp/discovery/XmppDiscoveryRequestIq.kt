/*
 * Discovery request IQ that carries a bucket id, a list of discovery contacts and an expiry in
 * seconds, on top of XmppIq's id, sender and recipient.
 */
package com.solvarel.xmpp.discovery

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq

class XmppDiscoveryRequestIq(id: String,
                             from: Jid,
                             to: Jid,
                             val bucketId: String,
                             val discoveryContacts: List<DiscoveryContact>,
                             val expireSec: Int) : XmppIq(id, from, to)
