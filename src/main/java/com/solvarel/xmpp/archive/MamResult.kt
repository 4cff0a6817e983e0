package com.solvarel.xmpp.archive

import com.solvarel.xmpp.model.ExtensionName

/**
 * The <fin/> that ends a message archive query (XEP-0313).
 */
object MamResult : ExtensionName("fin", "urn:xmpp:mam:2")

object MamResultElementNames : ExtensionName("fin", "urn:xmpp:mam:2")
