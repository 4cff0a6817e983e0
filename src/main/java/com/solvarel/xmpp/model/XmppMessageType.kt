package com.solvarel.xmpp.model

/**
 * Same constants in the same order as Smack's Message.Type.
 */
enum class XmppMessageType {
    NORMAL,
    CHAT,
    GROUPCHAT,
    HEADLINE,
    ERROR
}
