package com.solvarel.xmpp.chat

import com.solvarel.xmpp.model.ExtensionName

/**
 * The conversation IQ: opening a conversation gives its id and jid.
 */
object ConversationIqKey : ExtensionName("conversation", "urn:xmpp:conversations")
