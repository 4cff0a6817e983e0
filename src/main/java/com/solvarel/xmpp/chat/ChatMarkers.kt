package com.solvarel.xmpp.chat

/**
 * Namespace of the app's chat markers (markable, delivered, displayed, dispatched).
 */
internal const val CHAT_MARKERS_NAMESPACE = "urn:xmpp:xcm:0"
