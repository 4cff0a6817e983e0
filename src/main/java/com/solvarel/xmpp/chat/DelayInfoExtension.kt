package com.solvarel.xmpp.chat

import com.solvarel.xmpp.model.Extension
import com.solvarel.xmpp.model.ExtensionName
import java.util.Date

/**
 * Delayed delivery (XEP-0203): the message was first sent by from at stamp.
 */
class DelayInfoExtension(val from: String?, val stamp: Date) : Extension(Companion) {

    companion object : ExtensionName("delay", "urn:xmpp:delay") {
        val NAME: ExtensionName = this
    }
}
