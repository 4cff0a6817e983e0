package com.solvarel.xmpp.chat

import com.solvarel.xmpp.model.Extension
import com.solvarel.xmpp.model.ExtensionName
import java.util.Date

/**
 * The recipient's device got the message id at stamp.
 */
class DeliveredExtension(val id: String?, val stamp: Date) : Extension(Companion) {

    companion object : ExtensionName("delivered", CHAT_MARKERS_NAMESPACE) {
        val NAME: ExtensionName = this
    }
}
