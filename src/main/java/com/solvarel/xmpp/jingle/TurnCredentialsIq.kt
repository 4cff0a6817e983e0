package com.solvarel.xmpp.jingle

import com.solvarel.xmpp.model.ExtensionName

/**
 * TURN server credentials, asked of the "jingleturn" service.
 */
object TurnCredentialsIq : ExtensionName("query", "urn:xmpp:jingleturn:turn")
