package com.solvarel.xmpp.chat

import com.solvarel.xmpp.model.Extension
import com.solvarel.xmpp.model.ExtensionName

/**
 * The other side closed the chat session.
 */
class SessionClosedExtension : Extension(Companion) {

    companion object : ExtensionName("closed", "urn:xmpp:veon:session:0") {
        val NAME: ExtensionName = this
    }
}
