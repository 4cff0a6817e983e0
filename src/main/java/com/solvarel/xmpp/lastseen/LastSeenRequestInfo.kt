package com.solvarel.xmpp.lastseen

import com.solvarel.xmpp.model.ExtensionName

/**
 * Last activity (XEP-0012): when a contact was last seen.
 */
object LastSeenRequestInfo : ExtensionName("query", "jabber:iq:last")
