package com.solvarel.xmpp.chat

import com.solvarel.xmpp.model.Extension
import com.solvarel.xmpp.model.ExtensionName

/**
 * The server took the message on; id names it when the server echoes it back.
 */
class DispatchedExtension(val id: String? = null) : Extension(Companion) {

    companion object : ExtensionName("dispatched", CHAT_MARKERS_NAMESPACE) {
        val NAME: ExtensionName = this
    }
}
