package com.solvarel.chat.text

import com.solvarel.common.text.isNotNullOrBlank
import com.solvarel.xmpp.chat.BodyExtension
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.model.XmppMessageType

/**
 * Validates if the XmppMessage is a valid chat message.
 */
fun XmppMessage.isValidChatMessage(): Boolean {
    // A body or a BodyExtension is required, and id must be non-null because toMessageEntity
    // throws without it.
    return (body.isNotNullOrBlank() || getExtension(BodyExtension.EXTENSION_NAME) is BodyExtension) &&
        id != null && type != XmppMessageType.HEADLINE
}
