package com.solvarel.xmpp.chat

import com.solvarel.xmpp.model.Extension
import com.solvarel.xmpp.model.ExtensionName
import java.util.Date

/**
 * The server took the message id on at stamp.
 */
class DispatchedExtension(val id: String, val stamp: Date) : Extension(Companion) {

    companion object : ExtensionName("dispatched", CHAT_MARKERS_NAMESPACE) {
        val NAME: ExtensionName = this
    }
}
