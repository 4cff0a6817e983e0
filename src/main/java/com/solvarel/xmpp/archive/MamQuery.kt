package com.solvarel.xmpp.archive

import com.solvarel.xmpp.model.ExtensionName

/**
 * Message archive queries (XEP-0313).
 */
object MamQuery : ExtensionName("query", "urn:xmpp:mam:2")
