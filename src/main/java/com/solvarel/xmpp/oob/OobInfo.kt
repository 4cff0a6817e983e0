package com.solvarel.xmpp.oob

import com.solvarel.xmpp.model.ExtensionName

/**
 * Out of band data (XEP-0066): <x xmlns="jabber:x:oob"><url/><desc/></x>.
 */
object OobInfo : ExtensionName("x", "jabber:x:oob")
