/*
 * IQ that carries a push token and an application id, alongside XmppIq's id, sender and recipient.
 */
package com.solvarel.xmpp.push

import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppIq

class XmppPushTokenRefreshIq(id: String, from: Jid, to: Jid,
                             val token: String,
                             val applicationId: String) : XmppIq(id, from, to)
