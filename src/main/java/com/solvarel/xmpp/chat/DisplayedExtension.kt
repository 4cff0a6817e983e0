package com.solvarel.xmpp.chat

import com.solvarel.xmpp.model.Extension
import com.solvarel.xmpp.model.ExtensionName
import java.util.Date

/**
 * The recipient saw the message id at stamp.
 */
class DisplayedExtension(val id: String, val stamp: Date) : Extension(Companion) {

    companion object : ExtensionName("displayed", CHAT_MARKERS_NAMESPACE) {
        val NAME: ExtensionName = this
    }
}
